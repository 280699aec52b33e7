/*
 * Worker that reveals one more clue in the user's grid, then clears busy.
 */
package hello;

class hintThread extends Thread {
    private SudokuMIDlet mymidlet;
    hintThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.hint_sudo();
        mymidlet.not_busy();
    }    
}
