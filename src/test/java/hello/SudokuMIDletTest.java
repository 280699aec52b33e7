/*
 * Starts the Sudoku MIDlet once under MicroEmulator's headless runner and keeps its Display and
 * TextBox in static fields that every test shares. Each test presses a menu command by passing the
 * MIDlet's private Command field to commandAction, as the phone would. It then polls is_busy until
 * the worker is done and checks the TextBox text. Grid checks read that text back through sudoku.
 * Name order matters: job01 needs the fresh empty grid, and job12 exits the MIDlet, so it must run
 * last.
 */
package hello;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * One test a menu command, through the MIDlet as MicroEmulator loads it. Methods run in name
 * order: the start test first, Exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SudokuMIDletTest {
    /**
     * Nine rows of 12 characters, so 108 in all, with '~' for each empty cell and '|' between the
     * boxes.
     */
    static final String EMPTY = repeat("~~~|~~~|~~~\n", 9);
    /**
     * Its single solution is SOLUTION, which sudokuTest also checks.
     */
    static final String PUZZLE =
        "53~|~7~|~~~\n6~~|195|~~~\n~98|~~~|~6~\n8~~|~6~|~~3\n4~~|8~3|~~1\n"
      + "7~~|~2~|~~6\n~6~|~~~|28~\n~~~|419|~~5\n~~~|~8~|~79\n";
    static final String SOLUTION =
        "534|678|912\n672|195|348\n198|342|567\n859|761|423\n426|853|791\n"
      + "713|924|856\n961|537|284\n287|419|635\n345|286|179\n";

    /**
     * Set once by start_midlet; box is the one text field that all commands read and write.
     */
    static SudokuMIDlet midlet;
    static Display display;
    static TextBox box;

    @BeforeClass
    public static void start_midlet() throws Exception {
        // Loading the MIDlet through the system class loader makes instanceof and the cast below
        // match the test's own SudokuMIDlet class.
        Headless.main(new String[] {"--usesystemclassloader", "hello.SudokuMIDlet"});
        // Startup runs on other threads, so this polls up to 200 times at 50 ms, about 10 seconds,
        // until the MIDlet is current and shows its TextBox.
        for (int k = 0; k < 200 && box == null; k++) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            if (m instanceof SudokuMIDlet && Display.getDisplay(m).getCurrent() instanceof TextBox) {
                midlet = (SudokuMIDlet) m;
                display = Display.getDisplay(m);
                box = (TextBox) display.getCurrent();
            }
            Thread.sleep(50);
        }
        assertNotNull("the MIDlet did not show its TextBox", box);
    }

    static String repeat(String s, int n) {
        String r = "";
        for (int k = 0; k < n; k++)
            r += s;
        return r;
    }

    /** Presses a menu command the way the phone does and waits for its worker to finish. */
    static String press(String field, String typed) throws Exception {
        // A null leaves the text as it is, so a test can see what the command alone puts there.
        if (typed != null)
            box.setString(typed);
        press(field);
        // The command may hand its work to a worker thread, so the text is read only after that
        // work ends.
        wait_idle();
        return box.getString();
    }

    static void wait_idle() throws Exception {
        // Up to 1200 waits of 50 ms, about a minute, which leaves room for slow puzzle generation.
        for (int k = 0; k < 1200 && midlet.is_busy(); k++)
            Thread.sleep(50);
        assertFalse("still busy", midlet.is_busy());
    }

    static void press(String field) throws Exception {
        // Commands are private fields, so they are looked up by name and made accessible.
        java.lang.reflect.Field f = SudokuMIDlet.class.getDeclaredField(field);
        f.setAccessible(true);
        midlet.commandAction((Command) f.get(midlet), box);
    }

    static void wait_for_alert(String title) throws Exception {
        Displayable d = null;
        // Polls about 2 seconds and returns as soon as an Alert with exactly this title is
        // current.
        for (int k = 0; k < 100; k++) {
            d = display.getCurrent();
            if (d instanceof Alert && title.equals(d.getTitle()))
                return;
            Thread.sleep(20);
        }
        fail("no alert " + title + ", showing " + d);
    }

    static int[][] grid(String text) {
        sudoku s = new sudoku();
        s.import_vals(text);
        // Digits are held as 0 to 8 and empty cells as negatives, as count and assert_valid rely
        // on.
        return s.clues;
    }

    static int count(int[][] g) {
        int c = 0;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (g[i][j] >= 0)
                    c++;
        return c;
    }

    /** Asserts a full grid with each digit once in every row, column and box. */
    static void assert_valid(int[][] g) {
        for (int z = 0; z < 9; z++) {
            boolean[] row = new boolean[9], col = new boolean[9], blk = new boolean[9];
            for (int k = 0; k < 9; k++) {
                // For box z, k walks its nine cells; for example z=5, k=4 gives row 3+1=4 and
                // column 6+1=7.
                int r = g[z][k], c = g[k][z], b = g[3 * (z / 3) + k / 3][3 * (z % 3) + k % 3];
                assertTrue("empty or out of range", r >= 0 && c >= 0 && b >= 0);
                // Nine values in 0..8 with no repeat means each digit appears exactly once in the
                // unit.
                assertFalse("digit twice", row[r] || col[c] || blk[b]);
                row[r] = col[c] = blk[b] = true;
            }
        }
    }

    static void assert_clues_kept(int[][] clues, int[][] full) {
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (clues[i][j] >= 0)
                    assertEquals("clue changed at " + i + "," + j, clues[i][j], full[i][j]);
    }

    /** Asserts the puzzle has one solution, a valid grid with its clues; returns the solver. */
    static sudoku assert_one_solution(String text) {
        sudoku s = sudokuTest.solved(text);
        assertEquals("not a single solution:\n" + text, sudoku.SINGLE, s.status);
        assert_valid(s.solution);
        assert_clues_kept(s.clues, s.solution);
        return s;
    }

    @Test
    public void job01_start_shows_an_empty_grid() {
        assertEquals(EMPTY, box.getString());
    }

    @Test
    public void job02_solve() throws Exception {
        assertEquals(SOLUTION, press("solvCommand", PUZZLE));
        String twice = "55~|~~~|~~~\n";
        // Two 5s in row 1 cannot be solved, so the text, padded to nine rows, must come back
        // unchanged.
        assertEquals(twice + EMPTY.substring(12), press("solvCommand", twice));
    }

    @Test
    public void job03_normal() throws Exception {
        assert_one_solution(press("geneCommand", EMPTY));
    }

    @Test
    public void job04_hard() throws Exception {
        // get_recu true means the solver had to guess, which a hard puzzle is expected to need.
        assertTrue("solved without guessing", assert_one_solution(press("hardCommand", EMPTY)).get_recu());
    }

    @Test
    public void job05_easy() throws Exception {
        assertFalse("needed guessing", assert_one_solution(press("easyCommand", EMPTY)).get_recu());
    }

    @Test
    public void job06_skim() throws Exception {
        String skimmed = press("skimCommand", SOLUTION);
        // Skim must remove some cells yet leave a puzzle whose single solution is still SOLUTION.
        assertTrue(count(grid(skimmed)) < 81);
        assertEquals(SOLUTION, assert_one_solution(skimmed).print_solution());
    }

    @Test
    public void job07_hint() throws Exception {
        int[][] hinted = grid(press("hintCommand", PUZZLE));
        int[][] before = grid(PUZZLE), solution = grid(SOLUTION);
        // A hint adds exactly one cell, keeps the old clues, and the new cell agrees with
        // SOLUTION.
        assertEquals(count(before) + 1, count(hinted));
        assert_clues_kept(before, hinted);
        assert_clues_kept(hinted, solution);
    }

    @Test
    public void job08_save_and_load() throws Exception {
        press("saveCommand", PUZZLE);
        // Load must replace the text in the box with the saved puzzle.
        assertEquals(PUZZLE, press("loadCommand", SOLUTION));
    }

    @Test
    public void job09_clear() throws Exception {
        assertEquals(EMPTY, press("clearCommand", PUZZLE));
    }

    @Test
    public void job10_restore() throws Exception {
        String made = press("geneCommand", EMPTY);
        press("clearCommand");
        assertEquals(made, press("restCommand", null));
    }

    @Test
    public void job11_busy_refuses_commands() throws Exception {
        // Hard generation starts without waiting, so hint and exit arrive while the MIDlet is
        // busy.
        hintThread before = midlet.hintthread;
        box.setString(EMPTY);
        press("hardCommand");
        press("hintCommand");
        wait_for_alert("Gimme a break, I'm busy");
        assertSame("a second worker started", before, midlet.hintthread);
        press("exitCommand");
        wait_for_alert("no need to leave yet");
        // Exit is refused, and waiting here lets the hard job end before job12.
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        wait_idle();
    }

    @Test
    public void job12_exit() throws Exception {
        press("exitCommand");
        // After exit, the emulator's launcher becomes the current MIDlet.
        for (int k = 0; k < 100 && MIDletBridge.getCurrentMIDlet() == midlet; k++)
            Thread.sleep(20);
        MIDlet now = MIDletBridge.getCurrentMIDlet();
        assertNotSame(midlet, now);
        assertEquals("org.microemu.app.launcher.Launcher", now.getClass().getName());
    }
}
