// Stand-in for com.solretro.excellib.ExcelUtil (writes .xls files), handing on to jxl (net.sourceforge.jexcelapi).
package com.solretro.excellib;

import android.util.Log;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * initExcel creates the file with one sheet and the header row; writeObjListToExcel adds the rows
 * below it, one ProjectBean per row.
 */
public class ExcelUtil {
    private static final String TAG = "ExcelUtil";

    public static void initExcel(String fileName, String[] colName, String sheetName) {
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(fileName));
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int i = 0; i < colName.length; i++) {
                sheet.addCell(new Label(i, 0, colName[i]));
            }
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            Log.e(TAG, "initExcel " + fileName, e);
        }
    }

    public static <T> void writeObjListToExcel(List<T> objList, String fileName) {
        if (objList == null) {
            return;
        }
        try {
            File file = new File(fileName);
            Workbook old = Workbook.getWorkbook(file);
            WritableWorkbook workbook = Workbook.createWorkbook(file, old);
            WritableSheet sheet = workbook.getSheet(0);
            for (int row = 0; row < objList.size(); row++) {
                String[] values = ((ProjectBean) objList.get(row)).getValues();
                for (int col = 0; col < values.length; col++) {
                    if (values[col] != null) {
                        sheet.addCell(new Label(col, row + 1, values[col]));
                    }
                }
            }
            workbook.write();
            workbook.close();
            old.close();
        } catch (Exception e) {
            Log.e(TAG, "writeObjListToExcel " + fileName, e);
        }
    }
}
