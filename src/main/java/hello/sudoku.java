/*
 * Solves 9x9 sudoku grids and builds puzzles that have a unique solution. Cells hold values 0 to
 * 8, with -1 for an empty cell. clues keeps the puzzle, data the working grid, posibs the
 * candidate flags per cell and value, and solution the last complete grid saved. solv copies clues
 * into data, then solv_recursiv alternates rule-based candidate elimination in solv_nerecursiv
 * with guessing on the cell that has the fewest candidates, saving and restoring state on
 * fixed-size stacks, and stops after a second solution. The generators call solv again after each
 * random clue they add or remove and judge the change by the resulting status.
 */
package hello;

import java.util.Random;

/**
 * Zones are indexed by a type (0 row, 1 column, 2 box) and a number from 0 to 8; boxes are
 * numbered left to right, then top to bottom.
 */
class sudoku {
 /**
  * Bounds of each box: rows starti to endi and columns startj to endj, with the ends exclusive.
  */
 int starti[];
 int endi[];
 int startj[];
 int endj[];
 /**
  * Per-value counts of placed values in one zone, refilled by is_double_clues_in_zone.
  */
 int vecnrclues[];
 /**
  * Next guess: nexts[0] and nexts[1] are the cell, nexts[2] its candidate count, and nexts[3]
  * onward its candidate values; chose_nth_nonclue also reuses the first two slots.
  */
 int nexts[];
 /**
  * One flag per cell at index i*9+j, marking the clues that rem_random_clues has yet to try
  * removing.
  */
 boolean marks[];
 /**
  * clues is the puzzle as given, data the grid being filled during a solve, and solution the copy
  * saved by salv_sol.
  */
 int [][]clues;
 int [][]solution;
 int [][]data;
 /**
  * Box number of each cell, filled once by make_ceboxfrompos.
  */
 int [][]ceboxfrompos;
 /**
  * posibs[i][j][k] stays true while value k is still a candidate for cell (i,j).
  */
 boolean[][][] posibs;
 /**
  * Outcome of a solve as callers see it; NOTSOLVED is also the interim value solv_nerecursiv
  * leaves when propagation ends without a contradiction.
  */
 static final int NOTSOLVED=0;
 static final int MULTIPLE=1;
 static final int SINGLE=2;
 static final int NONE=3;
 /**
  * Values of status_solved, counting how many complete grids the search has reached so far.
  */
 static final int FIRST=4;
 static final int SECOND=5;
 /**
  * Current stack depth: slots 0 to hadinc-1 of the stack arrays hold saved states.
  */
 int hadinc;
 int stack_nexts[][];
 int stack_data[][][];
 boolean stack_posibs[][][][];
 /**
  * Number of save slots allocated in each stack.
  */
 static int MAXSTACK=55;
 int status,status_solved;
 /**
  * Deepest stack depth seen when a solution was saved; solv resets it to -1.
  */
 int maxadinc;
 /**
  * Set by any step that places a value or removes a candidate, so solv_nerecursiv can repeat its
  * passes until one changes nothing.
  */
 boolean mod_pos;
 /**
  * True once a solve had to guess; make_hard_sudoku and make_easy_sudoku use it as a difficulty
  * test.
  */
 boolean found_recu;
 /**
  * Shared by all instances; setseed reseeds it from the clock.
  */
 static Random randgener= new Random();
 /**
  * Takes a 1-based row and column and a value from 1 to 9, stored as 0 to 8, so 0 stores -1, the
  * empty mark; for example (1,1,5) sets clues[0][0] to 4.
  */
 void put_clue_friendly(int posi,int posj,int val){
   if (val<0 || val>9) System.out.println("between 0 and 9");
   clues[posi-1][posj-1]=val-1;
 }
 /**
  * Raw form: 0-based indexes and a value from 0 to 8, or -1 to empty the cell.
  */
 void put_clue(int posi,int posj,int val){
   if (val<-1 || val>8) System.out.println("between -1 and 8");
   clues[posi][posj]=val;
 }
 boolean has_clue(int posi,int posj){
   return clues[posi][posj]!=-1;
 }
 int val_clue(int posi,int posj){
   return clues[posi][posj];
 }
 /**
  * Inverse of put_clue_friendly; an empty cell reads back as 0.
  */
 int get_clue_friendly(int posi,int posj){
   return clues[posi-1][posj-1]+1;
 }
 int val_solution(int posi,int posj){
   return solution[posi][posj];
 }
 /**
  * Same 1-based reading for solution; an unfilled cell reads as 0.
  */
 int get_solution_friendly(int posi,int posj){
   return solution[posi-1][posj-1]+1;
 }
 int get_status(){
   return status;
 }
 boolean get_recu(){
   return found_recu;
 }
 void clear_clues(){
   int i,j;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       clues[i][j]=-1;
}
 void clea_data(){
   int i,j;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       data[i][j]=-1;
}
 void clea_solution(){
int i,j;
for (i=0;i<9;i++)
  for (j=0;j<9;j++)
    solution[i][j]=-1;
        }
 /**
  * Allocation has to come before initvars, because the box tables that initvars fills are the
  * arrays allocated here.
  */
 void initmembers(){
   allocmems();
   initvars();
        }
 void initvars(){
    make_zoneboxes();
   make_ceboxfrompos();

}
 void allocmems(){
    alloc_matrices();
    alloc_vects();
   alloc_stacks();

}
 void alloc_vects(){
   starti=new int[9];
   endi=new int[9];
   startj=new int[9];
   endj=new int[9];
   vecnrclues=new int[9];
   // Twelve slots: cell row, cell column, count, and up to nine candidate values.
   nexts= new int[12];
   marks=new boolean[81];
}
 /**
  * Each of the MAXSTACK slots holds a full copy of nexts, data and posibs.
  */
 void alloc_stacks(){
   int i,j,k;
   stack_nexts= new int[MAXSTACK][];
   stack_data=new int[MAXSTACK][][];
   stack_posibs=new boolean[MAXSTACK][][][];
   for (i=0;i<MAXSTACK;i++){
   stack_nexts[i]= new int[12];
   stack_data[i]=new int[9][];
   stack_posibs[i]=new boolean[9][][];
   for (j=0;j<9;j++){
   stack_data[i][j]=new int[9];
   stack_posibs[i][j]=new boolean[9][];
   for (k=0;k<9;k++)
     stack_posibs[i][j][k]=new boolean[9];
}
}
}
 void alloc_matrices(){
int i,j;
clues= new int[9][];
solution=new int[9][];
data=new int[9][];
ceboxfrompos=new int[9][];
posibs=new boolean[9][][];
for (i=0;i<9;i++){
  clues[i]=new int[9];
  solution[i]=new int[9];
  data[i]=new int[9];
ceboxfrompos[i]=new int[9];
posibs[i]=new boolean[9][];
for (j=0;j<9;j++)
  posibs[i][j]=new boolean[9];
}
}
 void copy_data_from_clues(){
   int i,j;
    for (i=0;i<9;i++)
      for (j=0;j<9;j++)
        data[i][j]=clues[i][j];
 }
 /**
  * Besides copying data into solution, records in maxadinc the guess depth reached for this
  * solution.
  */
 void salv_sol(){
   int i,j;
   if (hadinc>maxadinc) maxadinc=hadinc;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       solution[i][j]=data[i][j];
}
public void all_posible_list(boolean []val){
  int i;
  for (i=0;i<9;i++)
    val[i]=true;
}
 void all_current_posible(){
   int i,j;
   for(i=0;i<9;i++)
     for (j=0;j<9;j++)
       all_posible_list(posibs[i][j]);
}
 /**
  * For box n, rows start at 3*(n/3) and columns at 3*(n%3); for example, box 5 covers rows 3 to 5
  * and columns 6 to 8.
  */
 void make_zoneboxes(){
int nrzone,pki,pkj;
for (nrzone=0;nrzone<9;nrzone++){
  pki=nrzone/3;
  pkj=nrzone%3;
  starti[nrzone]=3*pki;
  endi[nrzone]=starti[nrzone]+3;
  startj[nrzone]=3*pkj;
  endj[nrzone]=startj[nrzone]+3;
}
    }
 /**
  * For example, cell (4,7) gives 4/3=1 and 7/3=2, so box 1*3+2=5.
  */
 int fceboxpos(int posi,int posj){
   int zi=posi/3;
   int zj=posj/3;
   return zi*3+zj;
}
 void make_ceboxfrompos(){
   int i,j;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       ceboxfrompos[i][j]=fceboxpos(i,j);

}
/**
 * Starting state: every clue and solution cell is empty and status is MULTIPLE.
 */
public sudoku(){
initmembers();
clear_clues();
clea_solution();
status=MULTIPLE;
}
 void clear_posib_row(int nrzone,int val){
   int j;
   for (j=0;j<9;j++)
        posibs[nrzone][j][val]=false;
}
 void clear_posib_col(int nrzone,int val){
   int i;
    for (i=0;i<9;i++)
      posibs[i][nrzone][val]=false;
}
 void clear_posib_box(int nrzone,int val){
    int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++)
        posibs[i][j][val]=false;
}
 /**
  * Turns off candidate val in every cell of one zone, clue cells included; an unknown tipzone does
  * nothing.
  */
 void clear_posib(int tipzone,int nrzone,int val){
   switch (tipzone){
     case 0:
       clear_posib_row(nrzone,val);
       break;
     case 1:
       clear_posib_col(nrzone,val);
       break;
     case 2:
       clear_posib_box(nrzone,val);
       break;
}
     }
 /**
  * Removes val from the cell's row, column and box, including the cell itself.
  */
 void clear_posib_around(int posi,int posj,int val){
   clear_posib(0,posi,val);
   clear_posib(1,posj,val);
   clear_posib(2,ceboxfrompos[posi][posj],val);
       }
 /**
  * Seeds the candidate grid from data: each placed value is removed as a candidate from its three
  * zones.
  */
 void lookforclues(){
   int i,j;
   for (i=0;i<9;i++)
        for (j=0;j<9;j++)
          if (is_clue(i,j))
               clear_posib_around(i,j,data[i][j]);
 }
 /**
  * Places a value in each empty cell whose only remaining candidate it is; make_clue then clears
  * that value from the neighbours, so later cells in the same pass see the update.
  */
 void lookfornakedsingles(){
   int i,j,k;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       for (k=0;k<9;k++)
         if (!is_clue(i,j) && is_naked_single(i,j,k))
           make_clue(i,j,k);
}
 /**
  * True only when val is a candidate and no other value is; for example, with a flag only at 3,
  * (i,j,3) gives true and (i,j,4) gives false.
  */
 boolean is_naked_single(int posi,int posj,int val){
   int i;
   for (i=0;i<9;i++)
     if (i==val){
     if (!posibs[posi][posj][i])
      return false;
}
     else if(posibs[posi][posj][i])  return false;
   return true;
}
 /**
  * A value that has exactly one candidate cell among the empty cells of a zone is placed there.
  */
 void lookforhiddensingles(){
int z,i,k;
for (z=0;z<3;z++)
  for (i=0;i<9;i++)
    for (k=0;k<9;k++)
      if (is_hidden_single_in_zone(z,i,k))
        make_clue_in_zone(z,i,k);
 }
 boolean is_hidden_single_in_zone(int tipzone,int nrzone,int val){
   return nr_locs_in_zone(tipzone,nrzone,val)==1;
 }
 /**
  * For an unknown zone type it returns -1 after a message, and -1 never equals 1.
  */
 int nr_locs_in_zone(int tipzone,int nrzone,int val){
   switch(tipzone){
     case 0:
       return nr_locs_in_row(nrzone,val);
     case 1:
       return nr_locs_in_col(nrzone,val);
     case 2:
       return nr_locs_in_box(nrzone,val);
}
   System.out.println("tipzone error");
   return -1;
 }
 /**
  * Counts the empty cells of the row that still hold val as a candidate; clue cells are left out,
  * so only open cells count.
  */
 int nr_locs_in_row(int nrzone,int val){
   int cou=0;
    int j;
    for (j=0;j<9;j++){
      if (is_clue(nrzone,j)) continue;
      if (posibs[nrzone][j][val])
        cou++;
}
    return cou;
}
 int nr_locs_in_col(int nrzone,int val){
   int i;
    int cou=0;
    for (i=0;i<9;i++){
         if (is_clue(i,nrzone)) continue;
     if (posibs[i][nrzone] [val])
        cou++;
}
    return cou;
}
 int nr_locs_in_box(int nrzone,int val){
   int i,j;
    int cou=0;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j)) continue;
        if (posibs[i][j][val])
          cou++;
}
    return cou;
}
 /**
  * Places val in the first empty cell of the zone that has it as a candidate; its only caller acts
  * after a count of one, so that cell is the only one.
  */
 void make_clue_in_zone(int tipzone,int nrzone,int val){
   switch(tipzone){
     case 0:
       make_clue_in_row(nrzone,val);
       break;
     case 1:
       make_clue_in_col(nrzone,val);
       break;
     case 2:
       make_clue_in_box(nrzone,val);
       break;
}
     }
 void make_clue_in_row(int nrzone,int val){
int j;
for (j=0;j<9;j++){
  if (is_clue(nrzone,j)) continue;
  if (posibs[nrzone][j][val]){
   make_clue(nrzone,j,val);
   return;
}
}
}
 void make_clue_in_col(int nrzone,int val){
   int i;
    for (i=0;i<9;i++){
      if (is_clue(i,nrzone)) continue;
      if (posibs[i][nrzone][val]){
        make_clue(i,nrzone,val);
        return;
}
}
}
 void make_clue_in_box(int nrzone,int val){
   int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j))continue;
        if (posibs[i][j][val]){
          make_clue(i,j,val);
          return;
}
}
}
 /**
  * Tests data, the working grid, not clues.
  */
 boolean is_clue(int posi,int posj){
   return data[posi][posj]!=-1;
 }
 /**
  * Places a value, removes it as a candidate around the cell, and flags a change.
  */
 void make_clue(int posi,int posj,int val){
   data[posi][posj]=val;
   mod_pos=true;
   clear_posib_around(posi,posj,val);
       }
 /**
  * Sets the value without touching candidates or mod_pos; the guess in solv_recursiv relies on the
  * next solv_nerecursiv, whose lookforclues clears around every placed value.
  */
 void just_make_clue(int posi,int posj,int val){
   data[posi][posj]=val;
}
 /**
  * True when row posi crosses the box; for example, row 4 lies in boxes 3, 4 and 5.
  */
 boolean row_box(int posi,int box){
   return starti[box]<=posi && posi<endi[box];
 }
 boolean col_box(int posj,int box){
   return startj[box]<=posj && posj<endj[box];
 }
 /**
  * True when col crosses the box and every empty cell of the column holding candidate val lies
  * inside the box, with at least one such cell; val must then go in the box's part of that column.
  */
 boolean isfrom_col_onlyin_box(int col,int box,int val){
   int i;
    boolean found=false;
    if (!col_box(col,box))
      return false;
    for (i=0;i<9;i++)
      if (!is_clue(i,col))
      if (posibs[i][col][val]){
        if (!row_box(i,box))
          return false;
        found=true;
}
    return found;
}
 boolean isfrom_row_onlyin_box(int row,int box,int val){
   int j;
    boolean found=false;
    if (!row_box(row,box)) return false;
    for (j=0;j<9;j++)
      if (!is_clue(row,j) && posibs[row][j][val]){
        if (!col_box(j,box))
          return false;
        found=true;
}
    return found;
}
 /**
  * Removes val from the empty cells of the box outside column col, flagging a change only when a
  * flag was actually on.
  */
 void clear_box_not_col(int box,int col,int val){
   int i,j;
    int lstarti=starti[box];
    int lendi=endi[box];
    int lstartj=startj[box];
    int lendj=endj[box];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++)
        if (j!=col){
        if (!is_clue(i,j) && posibs[i][j][val]){
        posibs[i][j][val]=false;
        mod_pos=true;
}
}
}
 void clear_box_not_row(int box,int row,int val){
   int i,j;
    int lstarti=starti[box];
    int lendi=endi[box];
    int lstartj=startj[box];
    int lendj=endj[box];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++)
        if (i!=row){
        if (!is_clue(i,j) && posibs[i][j][val]){
          posibs[i][j][val]=false;
          mod_pos=true;
}
}
}
 /**
  * True when row crosses the box and every candidate cell for val in the box lies in that row,
  * with at least one such cell.
  */
 boolean isfrom_box_onlyin_row(int box,int row,int val){
   int i,j;
    boolean found=false;
    if (!row_box(row,box)) return false;
    int lstarti=starti[box];
    int lendi=endi[box];
    int lstartj=startj[box];
    int lendj=endj[box];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (!is_clue(i,j) && posibs[i][j][val]){
        if (i!=row) return false;
        found=true;
}
}
    return found;
}
 boolean isfrom_box_onlyin_col(int box,int col,int val){
   int i,j;
    boolean found=false;
    if (!col_box(col,box)) return false;
    int lstarti=starti[box];
    int lendi=endi[box];
    int lstartj=startj[box];
    int lendj=endj[box];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (!is_clue(i,j) && posibs[i][j][val]){
        if (j!=col) return false;
        found=true;
}
}
    return found;
}
 /**
  * Removes val from the row's empty cells outside the box.
  */
 void clear_row_not_box(int row,int box,int val){
int j;
for (j=0;j<9;j++)
  if (!col_box(j,box))
   if (!is_clue(row,j) && posibs[row][j][val]){
posibs[row][j][val]=false;
mod_pos=true;
}
}
 void clear_col_not_box(int col,int box,int val){
   int i;
    for (i=0;i<9;i++)
      if (!row_box(i,box))
      if (!is_clue(i,col) && posibs[i][col][val]){
      posibs[i][col][val]=false;
      mod_pos=true;
}
}
 /**
  * lin serves as a row number and as a column number in turn. If a box's candidates for val lie in
  * one line, val is cleared from the rest of that line; if a line's candidates for val lie in one
  * box, val is cleared from the rest of that box.
  */
 void lookforinteractions(){
   int box,lin,val;
   for (box=0;box<9;box++)
     for (lin=0;lin<9;lin++)
       for (val=0;val<9;val++){
         if (isfrom_box_onlyin_row(box,lin,val))
           clear_row_not_box(lin,box,val);
         if (isfrom_box_onlyin_col(box,lin,val))
           clear_col_not_box(lin,box,val);
         if (isfrom_col_onlyin_box(lin,box,val))
           clear_box_not_col(box,lin,val);
         if (isfrom_row_onlyin_box(lin,box,val))
           clear_box_not_row(box,lin,val);
}
}
 /**
  * Tests each pair of values k<l once in every zone.
  */
 void lookforhiddenpairs(){
int z,i,k,l;
for (z=0;z<3;z++)
  for (i=0;i<9;i++)
    for (k=0;k<9;k++)
      for (l=k+1;l<9;l++)
      if (is_hidden_pair_in_zone(z,i,k,l))
        clear_hidden_pair_in_zone(z,i,k,l);
        }
 /**
  * A hidden pair: exactly two empty cells are the only places for both values, and each of them
  * holds both.
  */
 boolean is_hidden_pair_in_zone(int tipzone,int nrzone,int valk,int vall){
   return nr_boths_in_zone(tipzone,nrzone,valk,vall)==2;
}
 int nr_boths_in_zone(int tipzone,int nrzone,int valk,int vall){
   switch(tipzone){
     case 0:
       return nr_boths_in_row(nrzone,valk,vall);
     case 1:
       return nr_boths_in_col(nrzone,valk,vall);
     case 2:
       return nr_boths_in_box(nrzone,valk,vall);
}
   System.out.println("tipzone error");
   return -1;
 }
 /**
  * Counts the empty cells holding both values and returns -1 as soon as a cell holds only one of
  * them, which rules out a hidden pair; for example, both values at cells 1 and 6 and neither
  * elsewhere gives 2.
  */
 int nr_boths_in_row(int nrzone,int valk,int vall){
   int cou=0;
   int j;
   for (j=0;j<9;j++){
     if (is_clue(nrzone,j)) continue;
     if (posibs[nrzone][j][valk]){
       if (!posibs[nrzone][j][vall])
         return -1;
     cou++;
}
     else if (posibs[nrzone][j][vall]) return -1;
}
   return cou;
}
 int nr_boths_in_col(int nrzone,int valk,int vall){
   int cou=0;
int i;
for (i=0;i<9;i++){
  if (is_clue(i,nrzone)) continue;
  if (posibs[i][nrzone][valk]){
    if (!posibs[i][nrzone][vall])
    return -1;
    cou++;
}
  else if (posibs[i][nrzone][vall]) return -1;
}
    return cou;
}
 int nr_boths_in_box(int nrzone,int valk,int vall){
   int i,j;
    int cou=0;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j)) continue;
        if (posibs[i][j][valk]){
          if (!posibs[i][j][vall])
            return -1;
          cou++;
}
        else if (posibs[i][j][vall]) return -1;
}
    return cou;
}
 /**
  * An unknown type prints a message and changes nothing.
  */
 void clear_hidden_pair_in_zone(int tipzone,int nrzone,int valk,int vall){
   switch(tipzone){
     case 0:
       clear_hidden_pair_in_row(nrzone,valk,vall);
       return;
     case 1:
       clear_hidden_pair_in_col(nrzone,valk,vall);
       return;
     case 2:
       clear_hidden_pair_in_box(nrzone,valk,vall);
       return;
}
   System.out.println("tipzone error");
   }
 /**
  * Only cells holding both values are trimmed, and after a positive test these are exactly the two
  * pair cells.
  */
 void clear_hidden_pair_in_row(int nrzone,int valk,int vall){
int j;
for (j=0;j<9;j++){
 if (is_clue(nrzone,j)) continue;
 if (posibs[nrzone][j][valk] && posibs[nrzone][j][vall])
   clear_all_but2(nrzone,j,valk,vall);
}
}
 void clear_hidden_pair_in_col(int nrzone,int valk,int vall){
   int i;
   for (i=0;i<9;i++){
      if (is_clue(i,nrzone)) continue;
      if (posibs[i][nrzone][valk] && posibs[i][nrzone][vall])
        clear_all_but2(i,nrzone,valk,vall);
}
}
 void clear_hidden_pair_in_box(int nrzone,int valk,int vall){
   int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j)) continue;
        if (posibs[i][j][valk] && posibs[i][j][vall])
          clear_all_but2(i,j,valk,vall);
}
}
 /**
  * Drops every candidate except valk and vall, flagging a change only when a flag was on.
  */
 void clear_all_but2(int posi,int posj,int valk,int vall){
   int i;
   for (i=0;i<9;i++)
     if (i!=valk && i!=vall && posibs[posi][posj][i]){
     posibs[posi][posj][i]=false;
     mod_pos=true;
}
       }
 /**
  * True when the cell's candidates are exactly valk and vall.
  */
 boolean is_clear_all_but2(int posi,int posj,int valk,int vall){
   int i;
    for (i=0;i<9;i++){
      if (i==valk || i==vall){
      if (!posibs[posi][posj][i])
        return false;
}
      else
        if (posibs[posi][posj][i]) return false;
}
    return true;
}
 /**
  * Counts the empty cells of a zone whose candidates are exactly the two values; returns -1 for an
  * unknown type.
  */
 int nr_doubles_in_zone(int tipzone,int nrzone,int valk,int vall){
   switch(tipzone){
     case 0:
       return nr_doubles_in_row(nrzone,valk,vall);
     case 1:
       return nr_doubles_in_col(nrzone,valk,vall);
     case 2:
       return nr_doubles_in_box(nrzone,valk,vall);
}
   System.out.println("tipzone error");
   return -1;
 }
 int nr_doubles_in_row(int nrzone,int valk,int vall){
int cou=0;
int j;
for (j=0;j<9;j++){
 if (is_clue(nrzone,j)) continue;
 if (is_clear_all_but2(nrzone,j,valk,vall))
   cou++;
}
return cou;
}
 int nr_doubles_in_col(int nrzone,int valk,int vall){
   int cou=0;
   int i;
   for (i=0;i<9;i++){
     if (is_clue(i,nrzone)) continue;
     if (is_clear_all_but2(i,nrzone,valk,vall))
       cou++;
}
    return cou;
}
 int nr_doubles_in_box(int nrzone,int valk,int vall){
   int cou=0;
   int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j)) continue;
        if (is_clear_all_but2(i,j,valk,vall))
          cou++;
}
    return cou;
}
 /**
  * A naked pair: exactly two empty cells in the zone allow only valk and vall, so those values can
  * leave the zone's other cells.
  */
 boolean is_naked_pair_in_zone(int tipzone,int nrzone,int valk,int vall){
   return nr_doubles_in_zone(tipzone,nrzone,valk,vall)==2;
}
 void lookfornakedpairs(){
   int z,i,k,l;
   for (z=0;z<3;z++)
     for (i=0;i<9;i++)
       for (k=0;k<9;k++)
      for (l=k+1;l<9;l++)
        if (is_naked_pair_in_zone(z,i,k,l))
          clear_naked_pair_in_zone(z,i,k,l);
        }
 void clear_naked_pair_in_zone(int tipzone,int nrzone,int valk,int vall){
   switch(tipzone){
     case 0:
       clear_naked_pair_in_row(nrzone,valk,vall);
       return;
     case 1:
       clear_naked_pair_in_col(nrzone,valk,vall);
       return;
     case 2:
       clear_naked_pair_in_box(nrzone,valk,vall);
       return;
}
   System.out.println("tipzone error");
   }
 /**
  * Cells whose candidates are not exactly the pair lose both values; the two pair cells are kept
  * as they are.
  */
 void clear_naked_pair_in_row(int nrzone,int valk,int vall){
int j;
for (j=0;j<9;j++){
 if (is_clue(nrzone,j)) continue;
 if (!is_clear_all_but2(nrzone,j,valk,vall))
    clear_2(nrzone,j,valk,vall);
}
}
 void clear_naked_pair_in_col(int nrzone,int valk,int vall){
   int i;
for (i=0;i<9;i++){
  if (is_clue(i,nrzone)) continue;
  if (!is_clear_all_but2(i,nrzone,valk,vall))
    clear_2(i,nrzone,valk,vall);
}
      }
 void clear_naked_pair_in_box(int nrzone,int valk,int vall){
int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (is_clue(i,j)) continue;
        if (!is_clear_all_but2(i,j,valk,vall))
          clear_2(i,j,valk,vall);
}
}
 /**
  * Removes valk and vall from one cell, flagging a change only if either was on.
  */
 void clear_2(int posi,int posj,int valk,int vall){
   int i;
   for (i=0;i<9;i++)
     if (i==valk || i==vall){
     if (posibs[posi][posj][i]){
     posibs[posi][posj][i]=false;
     mod_pos=true;
}
}
  }
 /**
  * Rule-based propagation on data and posibs. Duplicate placed values or a contradiction sets
  * status to NONE; otherwise the five techniques repeat until a whole pass changes nothing, and
  * status becomes NOTSOLVED, meaning consistent but possibly incomplete. Candidates are only
  * removed here, so posibs must start from the all-true state solv sets or from one inherited from
  * the level above.
  */
 void solv_nerecursiv(){
if (invalid_clues()){
  status=NONE;
  return;
}
lookforclues();
if (no_candida()){
  status=NONE;
  return;
}
   // Forces the first pass; each pass begins by clearing the flag.
   mod_pos=true;
   while(mod_pos){
     mod_pos=false;
     lookforhiddensingles();
     lookfornakedsingles();
     lookforhiddenpairs();
     lookfornakedpairs();
     lookforinteractions();
}
   // Propagation can remove the last candidate of a cell or a value, so the contradiction check
   // runs again.
   if (no_candida()){
     status=NONE;
     return;
}
   status=NOTSOLVED;
}
 /**
  * Number of candidates left in a cell, from 0 to 9.
  */
 int nrcl(int posi,int posj){
  int cou=0;
   int i;
   for (i=0; i<9; i++)
          if (posibs[posi][posj][i])
            cou++;
  return cou;
}
 /**
  * True when any row, column or box holds the same placed value twice.
  */
 boolean invalid_clues(){
int z,i;
for (z=0;z<3;z++)
  for (i=0;i<9;i++)
    if (is_double_clues_in_zone(z,i)){
      return true;
}
 return false;
}
 /**
  * Counts placed values per value into vecnrclues, then reports whether any count is above one.
  */
 boolean is_double_clues_in_zone(int tipzone,int nrzone){
   make_vecnrclues_zero();
   switch(tipzone){
     case 0:
       numara_clues_in_row(nrzone);
       break;
     case 1:
       numara_clues_in_col(nrzone);
       break;
     case 2:
       numara_clues_in_box(nrzone);
       break;
     default:
       System.out.println("tipzone error");
       break;
}
   return is_some2();
}
 void numara_clues_in_row(int nrzone){
   int j;
   for (j=0;j<9;j++){
     if (!is_clue(nrzone,j)) continue;
     vecnrclues[data[nrzone][j]]++;
}
}
 void numara_clues_in_col(int nrzone){
   int i;
   for (i=0;i<9;i++){
     if (!is_clue(i,nrzone)) continue;
     vecnrclues[data[i][nrzone]]++;
}
}
 void numara_clues_in_box(int nrzone){
   int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++){
        if (!is_clue(i,j)) continue;
        vecnrclues[data[i][j]]++;
}
}
 void make_vecnrclues_zero(){
int i;
for (i=0;i<9;i++)
  vecnrclues[i]=0;
}
 boolean is_some2(){
int i;
for (i=0;i<9;i++)
  if (vecnrclues[i]>1)
    return true;
return false;
}
 /**
  * True for an empty cell with no candidate left; clue cells never count.
  */
 boolean cell_no_posibs(int i,int j){
   int k;
   if (is_clue(i,j)) return false;
   for (k=0;k<9;k++)
     if (posibs[i][j][k])
       return false;
   return true;
}
 /**
  * Contradiction test: an empty cell with no candidates, or a value that in some zone is neither
  * placed nor a candidate anywhere.
  */
 boolean no_candida(){
   int i,j,z,k;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       if (cell_no_posibs(i,j)) return true;
     for (z=0;z<3;z++)
       for (i=0;i<9;i++)
         for (k=0;k<9;k++)
           if (no_candida_in_zone(z,i,k))
             return true;
   return false;
}
 /**
  * An unknown type is reported as a contradiction.
  */
 boolean no_candida_in_zone(int tipzone,int nrzone,int val){
   switch(tipzone){
     case 0:
       return no_candida_in_row(nrzone,val);
     case 1:
       return no_candida_in_col(nrzone,val);
     case 2:
       return no_candida_in_box(nrzone,val);
}
   System.out.println("tipzone error");
   return true;
}
 /**
  * True when val is placed nowhere in the row and no empty cell of the row still allows it.
  */
 boolean no_candida_in_row(int nrzone,int val){
int j;
for (j=0;j<9;j++)
  if (is_clue(nrzone,j)) {
  if (data[nrzone][j]==val)
    return false;
}
  else if (posibs[nrzone][j][val])
    return false;
return true;
}
 boolean no_candida_in_col(int nrzone,int val){
   int i;
   for (i=0;i<9;i++)
     if (is_clue(i,nrzone)){
     if (data[i][nrzone]==val)
       return false;
}
else if (posibs[i][nrzone][val])
  return false;
return true;
}
 boolean no_candida_in_box(int nrzone,int val){
   int i,j;
    int lstarti=starti[nrzone];
    int lendi=endi[nrzone];
    int lstartj=startj[nrzone];
    int lendj=endj[nrzone];
    for (i=lstarti;i<lendi;i++)
      for (j=lstartj;j<lendj;j++)
        if (is_clue(i,j)) {
        if (data[i][j]==val)
          return false;
}
        else if (posibs[i][j][val])
          return false;
    return true;
}
 /**
  * True when data has no empty cell.
  */
 boolean all_clues(){
   int i,j;
   for (i=0;i<9;i++)
       for (j=0;j<9;j++)
        if (!is_clue(i,j))return false;
return true;
}
 /**
  * Full solve of clues. The working grid, candidates and stack are reset, then the search counts
  * complete grids: none gives NONE, one gives SINGLE, and two give MULTIPLE; solution holds the
  * last grid saved.
  */
 void solv(){
   clea_data();
   copy_data_from_clues();
   all_current_posible();
   reset_stack();
   status=NOTSOLVED;
   status_solved=NOTSOLVED;
   found_recu=false;
   maxadinc=-1;
   solv_recursiv();
   if (status_solved==FIRST) status=SINGLE;
   if (status_solved==SECOND) status=MULTIPLE;
   if (status_solved==NOTSOLVED) status=NONE;
}
 /**
  * Runs on each complete grid: saves it, then moves status_solved from NOTSOLVED to FIRST or from
  * FIRST to SECOND.
  */
 void final_pre(){
   salv_sol();
   if (status_solved==FIRST)
   status_solved=SECOND;
   else
     status_solved=FIRST;
}
 /**
  * Picks the empty cell with the fewest candidates, keeping the first in row order on ties, since
  * only a strictly smaller count replaces the current choice. The start value of 11 lets any empty
  * cell win the first comparison. For example, a best cell with candidates 2 and 5 gives
  * nexts[2]=2, then 2 and 5 from slot 3.
  */
 void calc_next_move(){
   int i,j,k,curmax,poie;
    nexts[0]=-1;
    nexts[1]=-1;
    nexts[2]=11;
    for (i=0;i<9;i++)
      for (j=0;j<9;j++){
        if (is_clue(i,j)) continue;
        curmax=nrcl(i,j);
        if (curmax<nexts[2]){
          nexts[0]=i;
          nexts[1]=j;
          nexts[2]=curmax;
          poie=3;
          for (k=0;k<9;k++)
            if (posibs[i][j][k]){
            nexts[poie]=k;
            poie++;
}
               }
}
     }
 /**
  * Propagates, stops on a contradiction, and records a solution if the grid is full; otherwise it
  * tries each candidate of the chosen cell in turn. push_variables must come before the guess and
  * pop_variables after it, because the guess and the recursive call overwrite data, posibs and
  * nexts, and the loop reads nexts[2] and nexts[3+k] again on return.
  */
 void solv_recursiv(){
   int k;
   solv_nerecursiv();
   if (status==NONE) return;
   if (all_clues()) {
     final_pre();
     return;
}
   found_recu=true;
   calc_next_move();
   for (k=0;k<nexts[2];k++){
      push_variables();
      just_make_clue(nexts[0],nexts[1],nexts[3+k]);
      solv_recursiv();
      pop_variables();
      // Two solutions already settle MULTIPLE, so the remaining branches are skipped.
      if (status_solved==SECOND) return;
}
     }
  void reset_stack(){
hadinc=0;
}
 /**
  * Saves into slot hadinc and then advances; pop_variables steps back before restoring, so each
  * pop reads the slot its matching push wrote.
  */
 void push_variables(){
   push_nexts();
   push_data();
   push_posibs();
   hadinc++;
   if (hadinc==MAXSTACK) System.out.println("stack overflow");
}
 void pop_variables(){
hadinc--;
if (hadinc<0) System.out.println("stack error");
pop_nexts();
pop_data();
pop_posibs();
}
 void push_nexts(){
   int i;
   for (i=0;i<12;i++)
     stack_nexts[hadinc][i]=nexts[i];
 }
 void pop_nexts(){
   int i;
   for (i=0;i<12;i++)
     nexts[i]=stack_nexts[hadinc][i];
 }
 void push_data(){
   int i,j;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       stack_data[hadinc][i][j]=data[i][j];
}
 void pop_data(){
   int i,j;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       data[i][j]=stack_data[hadinc][i][j];
}
 void push_posibs(){
   int i,j,k;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       for (k=0;k<9;k++)
         stack_posibs[hadinc][i][j][k]=posibs[i][j][k];
}
 void pop_posibs(){
   int i,j,k;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++)
       for (k=0;k<9;k++)
         posibs[i][j][k]=stack_posibs[hadinc][i][j][k];
}
 /**
  * Returns a uniform integer from 0 to val-1.
  */
 static int myrandom(int val){
  return randgener.nextInt(val);
}
 static void setseed(){
 randgener.setSeed(System.currentTimeMillis());
       }
 /**
  * Builds a puzzle by adding random clues until it has one solution. Cells that already hold a
  * clue are skipped. A clue that leaves several solutions is kept, one that leaves none is taken
  * back, and a unique result ends the loop.
  */
 void put_random_clues(){
   clear_clues();
   int aleai,aleaj,valc;
   while(true){
     aleai=myrandom(9);
     aleaj=myrandom(9);
     if (has_clue(aleai,aleaj)) continue;
     valc=myrandom(9);
     put_clue(aleai,aleaj,valc);
     solv();
     switch (status){
     case MULTIPLE:
       continue;
     case SINGLE:
       return;
     case NONE:
       put_clue(aleai,aleaj,-1);
       continue;
     default:
       System.out.println("strange in clues_aleator");
       continue;
}
}
}
 /**
  * Marks every current clue as a candidate for removal.
  */
 void make_all_marks(){
int i,j;
for (i=0;i<9;i++)
  for (j=0;j<9;j++)
    marks[i*9+j]=has_clue(i,j);
}
 /**
  * Returns the index of the val-th set mark, counting from 0; for example, marks at 4, 10 and 20
  * with val 1 give 10. Its caller passes val below nrmarks().
  */
 int chose_nth(int val){
   int cou=val,k;
   while(true){
     for (k=0;k<81;k++){
       if (!marks[k]) continue;
       if (cou==0) return k;
       cou--;
}
}
}
 int nrmarks(){
int k,cou=0;
for (k=0;k<81;k++){
  if (marks[k]) cou++;
}
return cou;
}
 /**
  * Removes clues one at a time in random order while the puzzle keeps a single solution, undoing
  * any removal that allows several. Each clue is tried once, since its mark is cleared either way,
  * and the loop ends when no marks remain. Does nothing unless the starting puzzle is unique.
  */
 void rem_random_clues(){
   solv();
   if (status!=SINGLE) return;
   make_all_marks();
   int nrmrk,ales,poz,aleai,aleaj,valc;
   while(true){
     nrmrk=nrmarks();
     if (nrmrk==0) return;
     ales=myrandom(nrmrk);
     poz=chose_nth(ales);
     aleai=poz/9;
     aleaj=poz%9;
     valc=val_clue(aleai,aleaj);
     put_clue(aleai,aleaj,-1);
     solv();
     switch (status){
     case MULTIPLE:
       put_clue(aleai,aleaj,valc);
       marks[poz]=false;
       continue;
     case SINGLE:
       marks[poz]=false;
       continue;
     case NONE:
       System.out.println("strange in clues_aleator");
     default:
       System.out.println("strange in clues_aleator");
       continue;
}
}
 }
 /**
  * Reseeds from the clock before each phase.
  */
 void make_random_sudoku(){
   setseed();
   put_random_clues();
   setseed();
   rem_random_clues();
}
 void skim_random_sudoku(){
setseed();
rem_random_clues();
}
 /**
  * Repeats generation until solving needs at least one guess; make_easy_sudoku repeats until
  * solving needs none.
  */
 void make_hard_sudoku(){
do{
make_random_sudoku();
// Solves the final puzzle again, so found_recu reflects that puzzle rather than the last trial
// made during removal.
solv();}while (!found_recu);
}
 void make_easy_sudoku(){
do{
make_random_sudoku();
solv();}while (found_recu);
}
 int nrclues(){
 int i,j,cou=0;
 for (i=0;i<9;i++)
   for (j=0;j<9;j++)
     if (has_clue(i,j)) cou++;
return cou;
}
 /**
  * Stores in nexts[0] and nexts[1] the cell of the ord-th empty clue cell, counting from 0 in row
  * order.
  */
 void chose_nth_nonclue(int ord){
int i,j,cou=ord;
for (i=0;i<9;i++)
  for (j=0;j<9;j++)
    if (!has_clue(i,j)){
    if (cou==0){
      nexts[0]=i;
      nexts[1]=j;
      return;
}
    cou--;
}
}
 /**
  * Fills every cell of clues with a random value from 0 to 8.
  */
 void make_random_sudoku1(){
   int i,j,alea;
   for (i=0;i<9;i++)
     for (j=0;j<9;j++){
     alea=myrandom(9);
     clues[i][j]=alea;
}
  }
 /**
  * Reveals one randomly chosen empty cell by copying its value from the unique solution; nothing
  * happens unless the puzzle has exactly one solution and at least one empty cell. For example, 30
  * clues leave 51 empty cells, so poz runs from 0 to 50.
  */
 void show_another_clue(){
   setseed();
   solv();
   if (status!=SINGLE) return;
   int nrrest=81-nrclues();
   if (nrrest==0) return;
   int poz=myrandom(nrrest);
   chose_nth_nonclue(poz);
   int aleai=nexts[0];
   int aleaj=nexts[1];
   clues[aleai][aleaj]=solution[aleai][aleaj];
}
 /**
  * Nine lines of nine characters, with digits 1 to 9 for values 0 to 8, '~' for an empty cell, and
  * '|' after the third and sixth columns; for example, a row holding only value 4 in its first
  * cell reads 5~~|~~~|~~~.
  */
 String print_vals(){
int i,j;
String rett="";
for (i=0;i<9;i++){
  for (j=0;j<9;j++){
    if (clues[i][j]>=0){
      rett=rett+(char)('1'+clues[i][j]);
}
    else
    rett=rett+'~';
    if (j==2||j==5)
      rett=rett+'|';
}
  rett=rett+"\n";
}
  return rett;
}
 String print_solution(){
int i,j;
String rett="";
for (i=0;i<9;i++){
  for (j=0;j<9;j++){
    if (solution[i][j]>=0)
      rett=rett+(char)('1'+solution[i][j]);
    else
      rett=rett+'~';
    if (j==2||j==5)
      rett=rett+'|';
}
  rett=rett+"\n";
}
return rett;
}
 /**
  * Reads cells in row order from '~' and '1' to '9' only and skips every other character, so
  * print_vals output with its '|' marks and newlines reads back unchanged. Reading stops after 81
  * cells; a shorter string leaves the remaining cells empty.
  */
 void import_vals(String s){
   int k,len=s.length();
   char charat;
   int posi=0,posj=0;
   clear_clues();
for (k=0;k<len;k++){
  charat=s.charAt(k);
  if (charat=='~'||
      charat>='1' && charat<='9'){
    if (charat=='~')
      clues[posi][posj]=-1;
    else
    clues[posi][posj]=charat-'1';
    posj++;
    if (posj==9){
      posj=0;
      posi++;
      if (posi==9) return;
}
}
}
}
}
