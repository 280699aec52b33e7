package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules the menu commands rest on: the solver's verdicts and the board's text form. */
public class sudokuTest {

    static sudoku solved(String text) {
        sudoku s = new sudoku();
        s.import_vals(text);
        s.solv();
        return s;
    }

    @Test
    public void solv_tells_none_single_and_multiple() {
        // No digit twice, but the last cell of row 1 can hold nothing: 1..8 in its row, 9 in its column.
        String dead = "12345678~" + "~~~~~~~~9";
        assertEquals(sudoku.NONE, solved(dead).status);
        sudoku one = solved(SudokuMIDletTest.PUZZLE);
        assertEquals(sudoku.SINGLE, one.status);
        assertEquals(SudokuMIDletTest.SOLUTION, one.print_solution());
        // Rows 8 and 9 left open: swapping them gives a second solution.
        assertEquals(sudoku.MULTIPLE, solved(SudokuMIDletTest.SOLUTION.substring(0, 7 * 12)).status);
    }

    @Test
    public void import_vals_reads_print_vals_and_skips_other_characters() {
        sudoku s = new sudoku();
        // The bars become spaces, each "~" is followed by "0x" and newlines become commas; none of
        // these may add a cell, nor may "123" after the 81st.
        String noisy = SudokuMIDletTest.PUZZLE.replace('|', ' ').replace("~", "~0x").replace('\n', ',');
        s.import_vals(noisy + "123");
        assertEquals(SudokuMIDletTest.PUZZLE, s.print_vals());
    }
}
