/*
 * Worker that makes an Easy puzzle, stores it as the Restore copy, then clears busy.
 */
package hello;

class easyThread extends Thread {
    private SudokuMIDlet mymidlet;
    easyThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.easy_sudo();
        mymidlet.put_clues_restar();
        mymidlet.not_busy();
    }    
}
