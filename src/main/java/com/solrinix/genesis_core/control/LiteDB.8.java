package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.SysCardDevice;
import com.solrinix.genesis_core.model.SysTender;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {

    private SQLiteDatabase database;

    //region GENERAL ACTIONS

    public List<StkMaster> getSTKMasters_END(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            String like = "%" + keyword;
            Cursor cursor = database.query("my_stock", allTempStock, "(_STOCKCODE LIKE ? OR _LINKCODE LIKE ? OR _BARCODE LIKE ?  OR _DESCRIPTION1 LIKE ?) AND _co=? AND _branch=?", new String[]{like, like, like, like, String.valueOf(CO), String.valueOf(Branch)}, null, null,"_DESCRIPTION1 ASC","100");

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<StkMaster> getSTKMasters(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            StringBuilder builder = new StringBuilder();
            builder.append("SELECT  ");
            for (String c: allTempStock)
            {
                builder.append("T0.");builder.append(c);builder.append(",");
            }
            builder.append(" T1._BARCODE AS 'BARCODE2'");
            builder.append(" FROM my_stock T0");
            builder.append("  LEFT JOIN my_barcodes T1");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T1._STOCKCODE");
            builder.append(" AND T0._LINKCODE");
            builder.append("=T1._LINKCODE");builder.append(" ");
            builder.append(" WHERE (");
            builder.append("T1._BARCODE=?");
            builder.append(" OR T0._STOCKCODE=? ");
            builder.append(" OR T0._LINKCODE =? ");
            builder.append(" OR T0._BARCODE=? ");
            builder.append("  OR T0._DESCRIPTION1 LIKE ?");builder.append(") AND ");
            builder.append("T0._co=? AND T0._branch=?");
            builder.append(" GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE ");
            builder.append(" ORDER BY T0._DESCRIPTION1 ASC LIMIT 100");

            String SQL_=builder.toString();

            String key = String.valueOf(keyword);
            Cursor cursor = database.rawQuery(SQL_, new String[]{key, key, key, key, "%" + key + "%", String.valueOf(CO), String.valueOf(Branch)});

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<StkMaster> getSTKMasters_StockStake(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            StringBuilder builder = new StringBuilder();
            builder.append("SELECT  ");
            for (String c: allTempStock)
            {
                builder.append("T0.");builder.append(c);builder.append(",");
            }
            builder.append(" T1._BARCODE AS 'BARCODE2'");
            builder.append(" FROM my_stock T0");
            builder.append("  LEFT JOIN my_barcodes T1");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T1._STOCKCODE");
            builder.append(" AND T0._LINKCODE");
            builder.append("=T1._LINKCODE");builder.append(" ");

            builder.append(" JOIN SSTAKESUMMARY T2");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T2._STOCKCODE");builder.append(" ");

            builder.append(" WHERE (");
            builder.append("T1._BARCODE=?");
            builder.append(" OR T0._STOCKCODE=? ");
            builder.append(" OR T0._LINKCODE =? ");
            builder.append(" OR T0._BARCODE=? ");
            builder.append("  OR T0._DESCRIPTION1 LIKE ?");builder.append(") AND ");
            builder.append("T0._co=? AND T0._branch=?");
            builder.append(" GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE ");
            builder.append(" ORDER BY T0._DESCRIPTION1 ASC LIMIT 100");

            String SQL_=builder.toString();
            String key = String.valueOf(keyword);
            Cursor cursor = database.rawQuery(SQL_, new String[]{key, key, key, key, "%" + key + "%", String.valueOf(CO), String.valueOf(Branch)});

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public String[]  getAvaiableStock(String CO,String Branch) {
        List<String> list = new ArrayList<String>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            String sql = "SELECT  T0._STOCKCODE,T0._LINKCODE";
            sql+= " FROM my_stock T0  LEFT JOIN my_barcodes T1";
            sql+= "  ";
            sql+= " ON  T0._STOCKCODE=T1._STOCKCODE AND T0._LINKCODE=T1._LINKCODE";
            sql+= "  WHERE T0._co=? AND T0._branch=?";
            sql+= " GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE";
            sql+= "  ORDER BY T0._DESCRIPTION1 ASC";

            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(CO), String.valueOf(Branch)});
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    list.add(cursor.getString(cursor.getColumnIndex("_STOCKCODE")) + "," + cursor.getString(cursor.getColumnIndex("_LINKCODE")));
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String[] res=new String[list.size()];
        return  list.toArray(res);
    }
    //endregion

    //region SYSWH MANAGEMENT
    private final String[] allWH = {"_recid", "_code", "_name"};

    public void clearWH(){
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null){
                database.delete("SysWH", null, null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public int clearParameters(){
        int res=0;
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null){
                res=database.delete("SysProperties", null, null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean checkWH(SYSWH my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){
                Cursor cursor = database.query("SysWH", allWH, "_code=? ", new String[]{String.valueOf(my.WH)}, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void updateWH(SYSWH my){
        try{
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){
                if(checkWH(my)){
                    ContentValues values = new ContentValues();
                    values.put("_code", my.WH);
                    values.put("_name", my.WHNAME);

                    long insertId = database.update("SysWH", values, "_code= ?", new String[]{String.valueOf(my.WH)});
                    if (insertId > 0) {
                    }
                }else{
                    createWH(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean createWH(SYSWH my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){

                ContentValues values = new ContentValues();
                values.put("_code", my.WH);
                values.put("_name", my.WHNAME);

                long insertId = database.insert("SysWH", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createWH(List<SYSWH> list){
        try{

            if(database == null || !database.isOpen())
                open();

            database.beginTransaction();

            for (SYSWH my : list){
                ContentValues values = new ContentValues();
                values.put("_code", my.WH);
                values.put("_name", my.WHNAME);

                database.insert("SysWH", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private SYSWH cursorToWH(Cursor cursor) {

        SYSWH item=new SYSWH();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.WH = cursor.getString(cursor.getColumnIndex("_code"));
        item.WHNAME = cursor.getString(cursor.getColumnIndex("_name"));
        return item;
    }

    public List<SYSWH> getWHs() {
        List<SYSWH> list = new ArrayList<SYSWH>();
        try {
            if(database == null || !database.isOpen())
                open();

            if(database!=null){
                Cursor cursor = database.query("SysWH", allWH,null, null, null, null, "_code ASC");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SYSWH wh = cursorToWH(cursor);
                    list.add(wh);
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public SYSWH getWH(String CODE) {
        SYSWH obj=null;
        try {
            if(database == null || !database.isOpen())
                open();

            if(database!=null){
                Cursor cursor = database.query("SysWH", allWH,"_code=?", new String[]{String.valueOf(CODE)}, null, null, "_code ASC");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SYSWH wh = cursorToWH(cursor);
                    obj=wh;
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }
    //endregion

    //region SysCardDevice Management

    private final String[] allSysCards = {"_recid", "_co", "_branch", "_DeviceID", "_BankName", "_DeviceType", "_ReferenceID", "_DefaultMACID", "_DefaultTill", "_HostAddress", "_UniqueID", "_Issuer", "_SerialNo", "_STATUS"};

    public void clearSysCards(){
        try {
            if(database == null || !database.isOpen())
                open();

            database.delete("SysCardDevices", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkSysCard(SysCardDevice my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                Cursor cursor = database.query("SysCardDevices", allSysCards, "_recid= " + my.RecID + " ", null, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysCard(SysCardDevice my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_DeviceID", my.DeviceID);
                values.put("_BankName", my.BankName);
                values.put("_DeviceType", my.DeviceType);

                values.put("_ReferenceID", my.ReferenceID);
                values.put("_DefaultMACID", my.DefaultMACID);
                values.put("_DefaultTill", my.DefaultTill);
                values.put("_HostAddress", my.HostAddress);
                values.put("_UniqueID", my.UniqueID);

                values.put("_Issuer", my.Issuer);
                values.put("_SerialNo", my.SerialNo);
                values.put("_STATUS", my.Status);

                long insertId = database.insert("SysCardDevices", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void updateSysCard(SysCardDevice my){
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                if(checkSysCard(my)){
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_DeviceID", my.DeviceID);
                    values.put("_BankName", my.BankName);
                    values.put("_DeviceType", my.DeviceType);

                    values.put("_ReferenceID", my.ReferenceID);
                    values.put("_DefaultMACID", my.DefaultMACID);
                    values.put("_DefaultTill", my.DefaultTill);
                    values.put("_HostAddress", my.HostAddress);
                    values.put("_UniqueID", my.UniqueID);

                    values.put("_Issuer", my.Issuer);
                    values.put("_SerialNo", my.SerialNo);
                    values.put("_STATUS", my.Status);

                    long insertId = database.update("SysCardDevices", values, "_recid= " + my.RecID + " ", null);
                    if (insertId > 0) {
                    }
                }else{
                    createSysCard(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    private SysCardDevice cursorToSysCardDevice(Cursor cursor) {

        SysCardDevice item=new SysCardDevice();

        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.DeviceID = cursor.getString(cursor.getColumnIndex("_DeviceID"));
        item.BankName = cursor.getString(cursor.getColumnIndex("_BankName"));
        item.DeviceType = cursor.getString(cursor.getColumnIndex("_DeviceType"));
        item.ReferenceID = cursor.getString(cursor.getColumnIndex("_ReferenceID"));
        item.DefaultMACID = cursor.getString(cursor.getColumnIndex("_DefaultMACID"));
        item.DefaultTill = cursor.getString(cursor.getColumnIndex("_DefaultTill"));

        item.HostAddress = cursor.getString(cursor.getColumnIndex("_HostAddress"));
        item.UniqueID = cursor.getString(cursor.getColumnIndex("_UniqueID"));
        item.Issuer = cursor.getString(cursor.getColumnIndex("_Issuer"));
        item.SerialNo = cursor.getString(cursor.getColumnIndex("_SerialNo"));
        item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        return item;
    }


    //endregion

    //region SysTender Management

    private final String[] allSysTender = {"_recid", "_co", "_displayseq", "_TENDERTYPE", "_TENDERDESC", "_ALLOWSUBTYPES", "_GLACNO", "_SAPGLCODE", "_CodeType", "_TenderForm"};

    public void clearSysTenders(){
        try {
            if(database == null || !database.isOpen())
                open();

            database.delete("SysTender", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkSysTender(SysTender my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                Cursor cursor = database.query("SysTender", allSysTender, "_recid= " + my.RecID + " ", null, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysTender(SysTender my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_displayseq", my.DisplaySeq);
                values.put("_TENDERTYPE", my.TENDERTYPE);
                values.put("_TENDERDESC", my.TENDERDESC);
                values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                values.put("_GLACNO", my.GLACNO);
                values.put("_SAPGLCODE", my.SAPGLCODE);
                values.put("_CodeType", my.CodeType);
                values.put("_TenderForm", my.TenderForm);

                long insertId = database.insert("SysTender", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createSysTender(List<SysTender> list){
        try{

            if(database == null || !database.isOpen())
                open();

            database.beginTransaction();
            for (SysTender my : list) {
                try {
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_displayseq", my.DisplaySeq);
                    values.put("_TENDERTYPE", my.TENDERTYPE);
                    values.put("_TENDERDESC", my.TENDERDESC);
                    values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                    values.put("_GLACNO", my.GLACNO);
                    values.put("_SAPGLCODE", my.SAPGLCODE);
                    values.put("_CodeType", my.CodeType);
                    values.put("_TenderForm", my.TenderForm);

                    database.insert("SysTender", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            database.setTransactionSuccessful();
            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void updateSysTender(SysTender my){
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                if(checkSysTender(my)){
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_displayseq", my.DisplaySeq);
                    values.put("_TENDERTYPE", my.TENDERTYPE);
                    values.put("_TENDERDESC", my.TENDERDESC);
                    values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                    values.put("_GLACNO", my.GLACNO);
                    values.put("_SAPGLCODE", my.SAPGLCODE);
                    values.put("_CodeType", my.CodeType);
                    values.put("_TenderForm", my.TenderForm);

                    long insertId = database.update("SysTender", values, "_recid= " + my.RecID + " ", null);
                    if (insertId > 0) {
                    }
                }else{
                    createSysTender(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    private SysTender cursorToSysTender(Cursor cursor) {

        SysTender item=new SysTender();

        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.DisplaySeq = cursor.getInt(cursor.getColumnIndex("_displayseq"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.TENDERTYPE = cursor.getString(cursor.getColumnIndex("_TENDERTYPE"));
        item.TENDERDESC = cursor.getString(cursor.getColumnIndex("_TENDERDESC"));
        item.ALLOWSUBTYPES = cursor.getString(cursor.getColumnIndex("_ALLOWSUBTYPES"));
        item.GLACNO = cursor.getString(cursor.getColumnIndex("_GLACNO"));
        item.SAPGLCODE = cursor.getString(cursor.getColumnIndex("_SAPGLCODE"));
        item.CodeType = cursor.getString(cursor.getColumnIndex("_CodeType"));
        item.TenderForm = cursor.getString(cursor.getColumnIndex("_TenderForm"));

        return item;
    }

    //endregion
}
