/*
 * Worker that makes a Normal puzzle, stores it as the Restore copy, then clears busy.
 */
package hello;

class randThread extends Thread {
    private SudokuMIDlet mymidlet;
    randThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.rand_sudo();
        mymidlet.put_clues_restar();
        mymidlet.not_busy();
    }    
}
