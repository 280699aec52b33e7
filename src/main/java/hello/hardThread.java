/*
 * Worker that makes a Hard puzzle, stores it as the Restore copy, then clears busy.
 */
package hello;

class hardThread extends Thread {
    private SudokuMIDlet mymidlet;
    hardThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.hard_sudo();
        mymidlet.put_clues_restar();
        mymidlet.not_busy();
    }    
}
