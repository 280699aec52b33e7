/*
 * Runs a Sudoku MIDlet in which a single text box both shows the grid and takes the user's edits,
 * with menu commands to clear, save, load, restore, solve, skim, generate or hint. Grid text moves
 * into the sudoku model through sudo_put_clues and back out through sudo_get_clues or
 * sudo_get_solution. Slow commands run on one of six worker threads. The busy flag is set before a
 * worker starts and cleared by not_busy when it ends; together with the workers' liveness, it
 * makes later commands show an alert instead of starting a second job. Two 9x9 copies of the clues
 * back Save/Load and Restore.
 */
package hello;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class SudokuMIDlet extends MIDlet implements CommandListener{
    
    /**
     * Set on the UI thread before a worker starts and cleared by not_busy at the end of each
     * worker's run, so the short gap before the new thread reports itself alive is still covered.
     */
    boolean busy = false;
    
    /**
     * Latest worker of each kind, kept so is_busy can ask whether it is still alive; each is
     * replaced, not reused, on the next request of that kind.
     */
    solvThread solvthread = null;
    skimThread skimthread = null;
    randThread randthread = null;
    hardThread hardthread = null;
    easyThread easythread = null;
    hintThread hintthread = null;
    
    private Command exitCommand;
    private Command clearCommand;
    private Command solvCommand;
    private Command skimCommand;
    private Command geneCommand;
    private Command hardCommand;
    private Command easyCommand;
    private Command hintCommand;
    private Command saveCommand;
    private Command loadCommand;
    private Command restCommand;
    private Display display;    
    /**
     * Model holding the clue grid, read and written by the methods below.
     */
    private sudoku mysu = new sudoku();
    private TextBox t;
    private Alert alert;
    private Alert qalert;   
    private Alert lalert;   
    private Alert falert;   
    AlertType atyp;
    /**
     * Save slot: filled by Save from the text box, read back by Load.
     */
    int [][]salvat;
    /**
     * Restore slot: filled with the newly made puzzle after each Easy, Normal or Hard generation,
     * read back by Restore.
     */
    int [][]restar;

    public SudokuMIDlet() {

        display = Display.getDisplay(this);
        exitCommand     = new Command("Exit", Command.EXIT, 0);
        saveCommand     = new Command("Save", Command.ITEM, 1);
        loadCommand     = new Command("Load", Command.ITEM, 1);
        clearCommand    = new Command("Clear", Command.ITEM, 1);
        solvCommand     = new Command("Solve", Command.ITEM, 1);
        skimCommand     = new Command("Skim", Command.ITEM, 1);
        geneCommand     = new Command("Normal", Command.ITEM, 1);
        hardCommand     = new Command("Hard", Command.ITEM, 1);
        easyCommand     = new Command("Easy", Command.ITEM, 1);
        hintCommand     = new Command("Hint", Command.ITEM, 1);
        restCommand     = new Command("Restore", Command.ITEM, 1);
        // Timeouts are in milliseconds; alert answers a job command while busy, qalert answers
        // Exit, and lalert answers Clear, Save, Load or Restore.
        alert           = new Alert("Gimme a break, I'm busy");
        alert.setTimeout(300);
        qalert           = new Alert("no need to leave yet");
        qalert.setTimeout(300);
        lalert          = new Alert("I have something to do");
        lalert.setTimeout(300);
        // falert is never shown by this class; its CONFIRMATION type is kept in atyp so not_busy
        // can play that sound when a job ends.
        falert          = new Alert("Finished", "i have finished", null, AlertType.CONFIRMATION);
        falert.setTimeout(800);
        atyp             = falert.getType();

        // Capacity is 256 characters with any input allowed; the initial text is replaced at once
        // by sudo_get_clues below.
        t = new TextBox("Sudoku", "Hello App", 256, TextField.ANY);

        t.addCommand(saveCommand);
        t.addCommand(loadCommand);
        t.addCommand(exitCommand);
        t.addCommand(clearCommand);
        t.addCommand(solvCommand);
        t.addCommand(skimCommand);
        t.addCommand(geneCommand);
        t.addCommand(hardCommand);
        t.addCommand(easyCommand);
        t.addCommand(hintCommand);
        t.addCommand(restCommand);
        t.setCommandListener(this);
        // Needs t and mysu, both set above; the matrices can be allocated afterwards because
        // rendering does not use them.
        sudo_get_clues();
        alloc_matrices();
        clear_matrices();
    }

    void alloc_matrices () {
        salvat = new int[9][];
        restar = new int[9][];
        for (int i=0; i<9; i++) {
            salvat[i] = new int[9];
            restar[i] = new int[9];
        }
    }
    
    void clear_matrices () {
        clear_salvat();
        clear_restar();
    }
    
    /**
     * Fills every cell with -1, so until Save runs, Load copies -1 into all 81 clues.
     */
    void clear_salvat () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                salvat[i][j] =-1;
            }
        }
    }
    
    /**
     * Same -1 fill, so Restore before any generation copies -1 into every clue.
     */
    void clear_restar () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                restar[i][j] =-1;
            }
        }
    }
    
    /**
     * Copies int values cell by cell, so the slot keeps its contents when mysu.clues later
     * changes.
     */
    void put_clues_salvat () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                salvat[i][j] = mysu.clues[i][j];
            }
        }
    }

    void put_clues_restar () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                restar[i][j] = mysu.clues[i][j];
            }
        }
    }
    
    void get_clues_salvat () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                mysu.clues[i][j] = salvat[i][j];
            }
        }
    }
    
    void get_clues_restar () {
        for (int i=0; i<9; i++) {
            for (int j=0; j<9; j++) {
                mysu.clues[i][j] = restar[i][j];
            }
        }
    }

    /**
     * Parses the text box into the model first, so the user's typed edits are what gets saved,
     * then redraws the box from the model.
     */
    void save_sudo () {
        sudo_put_clues();
        put_clues_salvat();
        sudo_get_clues();
    }
    
    /**
     * Overwrites the current clues with the save slot and redraws; unsaved edits in the text box
     * are lost.
     */
    void load_sudo () {
        get_clues_salvat();
        sudo_get_clues();
    }
    
    void rest_sudo () {
        get_clues_restar();
        sudo_get_clues();
    }

    /**
     * Called last in every worker's run, after its result is on screen; plays the confirmation
     * sound and lets new commands start.
     */
    void not_busy () {
        atyp.playSound(display);
        busy = false;
    }

    /**
     * True while the flag is set or any worker of any kind is alive; e.g. once a solve thread has
     * ended and not_busy has cleared the flag, every check fails and false is returned.
     */
    boolean is_busy() {
        if (busy) {
            return true;
        }    
        if (solvthread != null && solvthread.isAlive()) {
            return true;
        }    
        if (skimthread != null && skimthread.isAlive()) {
            return true;
        }    
        if (randthread != null && randthread.isAlive()) {
            return true;
        }    
        if (hardthread != null && hardthread.isAlive()) {
            return true;
        }    
        if (easythread != null && easythread.isAlive()) {
            return true;
        }    
        if (hintthread != null && hintthread.isAlive()) {
            return true;
        }    
        return false;
    }
    
    /**
     * Renders the model's clues into the text box, discarding whatever the box held.
     */
    public void sudo_get_clues() {
        t.setString(mysu.print_vals());
    }
    
    public void sudo_get_solution() {
        t.setString(mysu.print_solution());
    }
    
    /**
     * Reads the text box back into the model; skim, solve, hint and save call this first so they
     * act on the user's edits.
     */
    public void sudo_put_clues() {
        mysu.import_vals(t.getString());
    }
    
    public void clear_sudo_refresh() {
        mysu.clear_clues();
        sudo_get_clues();
    }
    
    public void skim_sudo() {
        sudo_put_clues();
        mysu.skim_random_sudoku();
        sudo_get_clues();
    }

    /**
     * Every threaded_* method follows this pattern: refuse with alert when busy, else set busy on
     * the UI thread before start, so a second command arriving before the thread is alive is still
     * refused.
     */
    void threaded_skim_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        skimthread = new skimThread(this);
        skimthread.start();
    }
    
    /**
     * Unlike skim, solve and hint, the generators do not read the text box and build from the
     * model alone.
     */
    public void rand_sudo() {
        mysu.make_random_sudoku();
        sudo_get_clues();
    }

    void threaded_rand_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        randthread = new randThread(this);
        randthread.start();
    }
    
    public void hard_sudo() {
        mysu.make_hard_sudoku();
        sudo_get_clues();
    }

    void threaded_hard_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        hardthread = new hardThread(this);
        hardthread.start();
    }
    
    public void easy_sudo() {
        mysu.make_easy_sudoku();
        sudo_get_clues();
    }

    void threaded_easy_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        easythread = new easyThread(this);
        easythread.start();
    }
    
    /**
     * After solving, the solution is shown only when status equals sudoku.SINGLE; for any other
     * status the clue grid is redrawn instead.
     */
    public void solv_sudo() {
        sudo_put_clues();
        mysu.solv();
        if (mysu.status != sudoku.SINGLE)
            sudo_get_clues();
        else
            sudo_get_solution();
    }

    void threaded_solv_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        solvthread = new solvThread(this);
        solvthread.start();
    }
    
    /**
     * Parses the edits, asks the model to reveal one more clue, then redraws.
     */
    public void hint_sudo() {
        sudo_put_clues();
        mysu.show_another_clue();
        sudo_get_clues();
    }

    void threaded_hint_sudo () {
        if (is_busy()) {
            display.setCurrent(alert);
            return;
        }
        busy = true;
        hintthread = new hintThread(this);
        hintthread.start();
    }
    
    /**
     * Shows the grid box each time the platform starts or resumes the app.
     */
    public void startApp() {
        display.setCurrent(t);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * The checks are separate ifs, but a command object matches at most one. Exit, Clear, Save,
     * Load and Restore check is_busy here; the job commands leave that check to their threaded_*
     * method.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == exitCommand) {
            if (is_busy())
                display.setCurrent(qalert);
            else {
                // destroyApp does nothing, so this only reports the exit to the platform.
                destroyApp(false);
                notifyDestroyed();
            }    
        }    
        if (c == clearCommand) {
            if (is_busy())
                display.setCurrent(lalert);
            else
                clear_sudo_refresh();
        }    
        if (c == saveCommand) {
            if (is_busy())
                display.setCurrent(lalert);
            else
                save_sudo();
        }    
        if (c == loadCommand) {
            if (is_busy())
                display.setCurrent(lalert);
            else
                load_sudo();
        }    
        if (c == restCommand) {
            if (is_busy())
                display.setCurrent(lalert);
            else
                rest_sudo();
        }    
        if (c == solvCommand) {
            threaded_solv_sudo();
        }    
        if (c == skimCommand) {
            threaded_skim_sudo();
        }    
        if (c == geneCommand) {
            threaded_rand_sudo();
        }    
        if (c == hardCommand) {
            threaded_hard_sudo();
        }    
        if (c == easyCommand) {
            threaded_easy_sudo();
        }    
        if (c == hintCommand) {
            threaded_hint_sudo();
        }    
    }    
}
