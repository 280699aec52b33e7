/*
 * Worker that skims the user's grid through the model, then clears busy.
 */
package hello;

class skimThread extends Thread {
    private SudokuMIDlet mymidlet;
    skimThread (SudokuMIDlet midlet) {
        mymidlet = midlet;
    }
    public void run () {
        mymidlet.skim_sudo();
        mymidlet.not_busy();
    }    
}
