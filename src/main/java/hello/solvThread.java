/*
 * Worker that solves the user's grid, shows the result, then clears busy.
 */
package hello;

class solvThread extends Thread {
    private SudokuMIDlet mymidlet;
    solvThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.solv_sudo();
        mymidlet.not_busy();
    }    
}
