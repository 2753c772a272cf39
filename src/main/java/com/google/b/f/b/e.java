package com.google.b.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class e {

  private static final int N1 = 3;

  // Sum of the run penalties over all rows and all columns
  static int a(ByteMatrix matrix) {
    return a(matrix, true) + a(matrix, false);
  }

  // Penalty for runs of five or more cells of the same colour
  private static int a(ByteMatrix matrix, boolean isHorizontal) {
    int penalty = 0;
    // When isHorizontal, i walks getHeight() and j walks getWidth() and array[i][j] is read;
    // otherwise the bounds swap and array[j][i] is read, so both passes stay in bounds.
    int iLimit   = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit   = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    for (int i = 0; i < iLimit; i ++) {
      // Starting at -1 makes the first cell open a new run unless a cell holds -1.
      byte prevVal = -1;
      int runLength = 0;
      for (int j = 0; j < jLimit; j ++) {
        byte val = isHorizontal ? array[i][j] : array[j][i];
        if (val == prevVal) {
          runLength ++;
        } else {
          // A closed run of 5 scores 3 and each extra cell adds 1, so a run of 7 scores 3 + 2 = 5.
          if (runLength >= 5) {
            penalty += N1 + (runLength - 5);
          }
          runLength = 1;
          prevVal   = val;
        }
      }
      // A run that reaches the end of the line is never closed inside the loop, so it is scored
      // here.
      if (runLength >= 5) {
        penalty += N1 + (runLength - 5);
      }
    }
    return penalty;
  }

  /**
   * Returns whether cell (x, y) is flipped under the given pattern; only 0 to 7 are accepted and
   * anything else throws. Pattern 4 relies on integer division, so y = 3 and x = 5 give (1 + 1) %
   * 2 == 0, which is true.
   */
  static boolean a(int pattern, int x, int y) {
    switch (pattern) {
      case 0:
        return  (y + x) % 2 == 0;
      case 1:
        return  y % 2 == 0;
      case 2:
        return  x % 3 == 0;
      case 3:
        return  (y + x) % 3 == 0;
      case 4:
        return  ((y / 2) + (x / 3)) % 2 == 0;
      case 5:
        // The == binds after +, so this holds only when the product is even and a multiple of 3; x
        // = 2 and y = 3 gives 0 + 0, which is true.
        return  ((y * x) & 1) + (y * x) % 3 == 0;
      case 6:
        return  (((y * x) % 2) + ((y * x) % 3)) % 2 == 0;
      case 7:
        return  (((y * x) % 3) + ((y + x) % 2)) % 2 == 0;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
    }
  }

  /**
   * True when no cell in [fromx, toX) is 1. Indices outside the row are skipped, so a range
   * hanging off the edge counts as clear.
   */
  private static boolean a(byte[] array, int fromx, int toX) {
    for(int i = fromx; i<toX; i++) {
      if(i >= 0 && i<array.length && array[i] == 1)
        return false;
    }
    return true;
  }
  
  /**
   * Same check down column col, running from row fromx up to toX.
   */
  private static boolean a(byte[][] array, int col, int fromx, int toX) {
    for(int i = fromx; i<toX; i++) {
      if(i >= 0 && i<array.length && array[i][col] == 1)
        return false;
    }
    return true;
  }

  /*Calculates block penalty: 3 for every 2x2 block of one colour*/
	static int b(ByteMatrix matrix){
		int totalBlock=0;
		byte[][] array = matrix.getArray();
    int width  = matrix.getWidth();
    int Height = matrix.getHeight();
    // Both loops stop one short so i+1 and j+1 stay in range. Overlapping blocks each count, so a
    // 3x3 area of one colour holds 4 blocks and scores 12.
    for(int i=0; i<Height-1;i++){
  	  for(int j=0;j<width-1;j++){
  		  byte mask=array[i][j];
  		  if(mask==array[i][j+1] && mask==array[i+1][j] && mask==array[i+1][j+1]){
  			totalBlock++; 
  		  }
  	  }
    }
		return 3*totalBlock;
	}

  /**
   * Counts every 1,0,1,1,1,0,1 sequence in rows and in columns that has four clear cells on at
   * least one side, and scores 40 for each.
   */
  static int c(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width  = matrix.getWidth();
    int Height = matrix.getHeight();
    int totalFinderPattern = 0;
    for(int i=0;i<Height;i++) {
      for(int j=0;j<width;j++) {
        byte[] row = array[i];
        // The j+6 < width test comes first so the && short-circuit stops the reads before they
        // pass the row end.
        if(j+6 < width && row[j] == 1 && row[j+1] == 0 &&
            row[j+2] == 1 &&row[j+3] == 1 && row[j+4] == 1 &&
            row[j+5] == 0 && row[j+6] == 1) {//taking care of the outofrange exception
          // Either side is enough, and cells beyond the edge count as clear.
          if(a(row, j-4, j) || a(row, j+7, j+11))
            totalFinderPattern++;
        }
        // A vertical match is counted on its own, so one cell can start both a horizontal and a
        // vertical match.
        if(i+6 < Height && array[i][j] == 1 && array[i+1][j] == 0 && 
            array[i+2][j] == 1 && array[i+3][j] == 1 && array[i+4][j] == 1 &&
            array[i+5][j] == 0 && array[i+6][j] == 1 ) {//taking care of the outofrange exception
          if(a(array, j, i-4, i) || a(array, j, i+7, i+11))
           totalFinderPattern++;
        }
      }
    }
    return 40*totalFinderPattern;//return the total penalty based on no. of finder patterns
  }


	
	
  /*Calculates Dark Ratio Penalty*/
	static int d(ByteMatrix matrix){
		//object for matrix array and no. of rows and column 
		byte [][] array = matrix.getArray();
		int width  = matrix.getWidth();
		int Height = matrix.getHeight();
		
		//initialize and count total number of dark cells
		int countOfDark=0;
		// Only cells equal to 1 count as dark.
		for (int i=0;i<Height;i++){ 
			byte[] row = array [i];
			for (int j=0;j<width;j++){
				if (row[j]==1){
					countOfDark++;
				}
			}
		}
		int countOfTotal= matrix.getHeight() * matrix.getWidth();
		// Integer maths, truncated before the final *10. With 441 cells and 250 dark: |500 - 441|
		// = 59, then 590 / 441 = 1, giving 10. With 221 dark the result is 0. An empty matrix
		// divides by zero and throws.
		return (10*( Math.abs((countOfDark*2)-countOfTotal))/countOfTotal)*10;	
	}

}
