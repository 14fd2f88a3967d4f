package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import java.util.Date;
import org.json.JSONObject;

// This file shows part of the ServerConnection class. This part holds the methods that build
// server requests for generating document numbers, registering a device and opening or closing
// an offline till, and that turn the server's replies into results or error messages.
// Members used here, declared in other parts of the class:
//   public JSONObject HttpRequest(String URLAddress, ListMultimap<String, String> params) throws IOException
//   public ListMultimap<String, String> AddGlobalParams(ListMultimap<String, String> params)
//   public SparseArray<String> ErrorJson(JSONObject result)
public class ServerConnection {

    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;

    public String GENERATE_NUMBER(String AppID, String MODULE, String usercode, String app_version, String doc_mod, String doc_txtp) {
        ErrorMessage = new StringBuilder();
        String DocNumber = "";
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return DocNumber;
            }

            String fullurl = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> list = ArrayListMultimap.create();

            list.put("action", "GENERATE_NUMBER");
            list.put("mod", doc_mod);
            list.put("txtp", doc_txtp);
            list.put("module", MODULE);
            list.put("usercode", usercode);
            list.put("version", app_version);
            list = AddGlobalParams(list);

            JSONObject result = HttpRequest(fullurl, list);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    DocNumber = Utils.JSON_String(result, "NUMBER");
                    return DocNumber;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                    return DocNumber;
                }
            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return DocNumber;
    }

    public String GENERATE_NUMBER(String AppID,String MODULE, String usercode, String app_version, String TxTp, String TillNo,String DebGroupCode,float cash) {
        ErrorMessage = new StringBuilder();
        String DocNumber = "";
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return DocNumber;
            }

            Date NumberDate = new Date();

            String DocTxTp = TxTp;
            if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,78).equalsIgnoreCase("Y")) {
                if (TxTp.equalsIgnoreCase("POSCSH")||TxTp.equalsIgnoreCase("POSASL")) {
                    DocTxTp = "POSCSH";
                }
                if (TxTp.equalsIgnoreCase("POSCSR")||TxTp.equalsIgnoreCase("POSART")) {
                    DocTxTp = "POSCSR";
                }
            }
            if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,76).equalsIgnoreCase("Y")) {
                if (TxTp.equalsIgnoreCase("POSCSH")) {
                    if(cash==0){
                        DocTxTp = "POSCCS";
                    }
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).isEmpty()){
                        if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).equalsIgnoreCase(DebGroupCode)){
                            DocTxTp = "POSCSH";
                        }
                    }
                }
                if (TxTp.equalsIgnoreCase("POSASL")) {
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).isEmpty()){
                        if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).equalsIgnoreCase(DebGroupCode)){
                            DocTxTp = "POSCSH";
                        }
                    }
                }
                if (TxTp.equalsIgnoreCase("POSCSR")) {
                    if(cash==0){
                        DocTxTp = "POSCCR";
                    }
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).isEmpty()){
                        if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).equalsIgnoreCase(DebGroupCode)){
                            DocTxTp = "POSCSR";
                        }
                    }
                }
                if (TxTp.equalsIgnoreCase("POSART")) {
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).isEmpty()){
                        if(Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,77).equalsIgnoreCase(DebGroupCode)){
                            DocTxTp = "POSCSR";
                        }
                    }
                }
            }

            String DocMod = DocTxTp.substring(0,3);
            String fullurl = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> list = ArrayListMultimap.create();

            list.put("action", "GENERATE_NUMBER");
            list.put("mod", DocMod);
            list.put("txtp", DocTxTp);
            list.put("module", MODULE);
            list.put("usercode", usercode);
            list.put("version", app_version);
            list = AddGlobalParams(list);

            JSONObject result = HttpRequest(fullurl, list);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    DocNumber = Utils.JSON_String(result, "NUMBER");
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,62).equalsIgnoreCase("N")) {
                        DocNumber = TillNo + DocNumber;
                    }
                    if(!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param,70).equalsIgnoreCase("N")) {
                        if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70).equalsIgnoreCase("T")) {
                            DocNumber += TillNo.trim();
                        }
                        if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70).equalsIgnoreCase("Y")) {
                            DocNumber += Utils.YearFormat.format(NumberDate);
                        }
                        if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70).equalsIgnoreCase("T")) {
                            DocNumber += Utils.APFormat.format(NumberDate);
                        }
                    }
                    return DocNumber;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                    return DocNumber;
                }
            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return DocNumber;
    }

    public SparseArray<String> UpdateDevice(String AppID,String MODULE, String usercode, String app_version) {

        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            if (!Utils.serverAvailable(GLOBAL_SESSION.CLOUDHOST)) {
                res.put(0, "707");
                res.put(1, "Cloud Server(" + GLOBAL_SESSION.CLOUDHOST + ") Is Not Available!!");
                return res;
            }

            String fullurl_g = "http://" + GLOBAL_SESSION.CLOUDHOST + "/DEVICE/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;


            ListMultimap<String, String> list_g = ArrayListMultimap.create();

            list_g.put("device_status", "A");
            list_g.put("device_comment", "New Device");
            list_g.put("module", MODULE);
            list_g.put("usercode", usercode);
            list_g.put("version", app_version);
            list_g = AddGlobalParams(list_g);

            JSONObject result_obj = HttpRequest(fullurl_g, list_g);
            if (result_obj != null) {
                if (result_obj.has("CODE")) {
                    if (result_obj.getString("CODE").equalsIgnoreCase("0")) {
                        String main_CODE = result_obj.getString("CODE");
                        String main_MESSAGE = result_obj.getString("MESSAGE");
                        String main_STATUS = result_obj.getString("STATUS");
                        String main_COMMENT = result_obj.getString("COMMENT");
                        res.put(0, main_CODE);
                        res.put(1, main_MESSAGE);
                        res.put(2, main_STATUS);
                        res.put(3, main_COMMENT);
                        return res;
                    } else {
                        if (!result_obj.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1, Utils.JSON_String(result_obj,"MESSAGE"));
                            res.put(2,"");
                            return res;
                        } else {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1,"[CLOUD] Failed To Get Error Description From Cloud!!");
                            res.put(2,"");
                            return res;
                        }
                    }
                } else {
                    res = ErrorJson(result_obj);
                    return res;
                }
            } else {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server(" + GLOBAL_SESSION.CLOUDHOST + ")!!" + FailedResultTips);
                res.put(2,"");
            }
        } catch (Throwable ex) {
            res.put(0,"X-0013");
            res.put(1, ex.getMessage());
            res.put(2,"");
            return res;
        }

        return res;
    }

    public SparseArray<String> OpenOfflineTill(String AppID, String MODULE, String ClientCode,String usercode, String app_version, String COCode, String BranchCode, String TillNo, String Cashier, double openfloat) {

        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            if (!Utils.serverAvailable(GLOBAL_SESSION.CLOUDHOST)) {
                res.put(0, "707");
                res.put(1, "Cloud Server(" + GLOBAL_SESSION.CLOUDHOST + ") Is Not Available!!");
                return res;
            }

            String fullurl_g = "http://" + GLOBAL_SESSION.CLOUDHOST + "/PUBLIC/";

            ListMultimap<String, String> list_g = ArrayListMultimap.create();

            list_g.put("action", "open_till");

            list_g.put("appid", AppID);
            list_g.put("account", ClientCode);
            list_g.put("co", COCode);
            list_g.put("branch", BranchCode);
            list_g.put("tillno", TillNo);
            list_g.put("cashier", Cashier);
            list_g.put("openfloat", String.valueOf(openfloat*10000.0d));

            list_g.put("module", MODULE);
            list_g.put("usercode", usercode);
            list_g.put("version", app_version);
            list_g = AddGlobalParams(list_g);

            JSONObject result_obj = HttpRequest(fullurl_g, list_g);
            if (result_obj != null) {
                if (result_obj.has("CODE")) {
                    if (result_obj.getString("CODE").equalsIgnoreCase("0")) {
                        String main_CODE = result_obj.getString("CODE");
                        String main_MESSAGE = result_obj.getString("MESSAGE");
                        String main_KEY = result_obj.getString("KEY");
                        String main_DISPLAY_KEY = result_obj.getString("DISPLAY_KEY");
                        res.put(0, main_CODE);
                        res.put(1, main_MESSAGE);
                        res.put(2, main_KEY);
                        res.put(3, main_DISPLAY_KEY);
                        return res;
                    } else {
                        if (!result_obj.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1, Utils.JSON_String(result_obj,"MESSAGE"));
                            res.put(2,"");
                            return res;
                        } else {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1,"[CLOUD] Failed To Get Error Description From Cloud!!");
                            res.put(2,"");
                            return res;
                        }
                    }
                } else {
                    res = ErrorJson(result_obj);
                    return res;
                }
            } else {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server(" + GLOBAL_SESSION.CLOUDHOST + ")!!" + FailedResultTips);
                res.put(2,"");
            }
        } catch (Throwable ex) {
            res.put(0,"X-0013");
            res.put(1, ex.getMessage());
            res.put(2,"");
            return res;
        }

        return res;
    }

    public SparseArray<String> CloseOfflineTill(String AppID, String MODULE, String ClientCode,String usercode, String app_version, String COCode, String BranchCode, String TillNo,
                                                String OpenKey,
                                                double closefloat, double Cash, double Cheques, double CreditCards, double Vouchers, double Transfers,
                                                double TenderAmount1, double TenderAmount2, double TenderAmount3, double TenderAmount4) {

        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            if (!Utils.serverAvailable(GLOBAL_SESSION.CLOUDHOST)) {
                res.put(0, "707");
                res.put(1, "Cloud Server(" + GLOBAL_SESSION.CLOUDHOST + ") Is Not Available!!");
                return res;
            }

            String fullurl_g = "http://" + GLOBAL_SESSION.CLOUDHOST + "/PUBLIC/";


            ListMultimap<String, String> list_g = ArrayListMultimap.create();

            list_g.put("action", "close_till");

            list_g.put("appid", AppID);
            list_g.put("account", ClientCode);
            list_g.put("co", COCode);
            list_g.put("branch", BranchCode);
            list_g.put("tillno", TillNo);
            list_g.put("openkey", OpenKey);
            list_g.put("closefloat", String.valueOf(closefloat*10000.0d));
            list_g.put("cash", String.valueOf(Cash*10000.0d));
            list_g.put("cheques", String.valueOf(Cheques*10000.0d));
            list_g.put("creditcards", String.valueOf(CreditCards*10000.0d));
            list_g.put("vouchers", String.valueOf(Vouchers*10000.0d));
            list_g.put("transfers", String.valueOf(Transfers*10000.0d));
            list_g.put("tenderamount1", String.valueOf(TenderAmount1*10000.0d));
            list_g.put("tenderamount2", String.valueOf(TenderAmount2*10000.0d));
            list_g.put("tenderamount3", String.valueOf(TenderAmount3*10000.0d));
            list_g.put("tenderamount4", String.valueOf(TenderAmount4*10000.0d));

            list_g.put("module", MODULE);
            list_g.put("usercode", usercode);
            list_g.put("version", app_version);
            list_g = AddGlobalParams(list_g);

            JSONObject result_obj = HttpRequest(fullurl_g, list_g);
            if (result_obj != null) {
                if (result_obj.has("CODE")) {
                    if (result_obj.getString("CODE").equalsIgnoreCase("0")) {
                        String main_CODE = result_obj.getString("CODE");
                        String main_MESSAGE = result_obj.getString("MESSAGE");
                        String main_KEY = result_obj.getString("KEY");
                        String main_DISPLAY_KEY = result_obj.getString("DISPLAY_KEY");
                        res.put(0, main_CODE);
                        res.put(1, main_MESSAGE);
                        res.put(2, main_KEY);
                        res.put(3, main_DISPLAY_KEY);
                        return res;
                    } else {
                        if (!result_obj.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1, Utils.JSON_String(result_obj,"MESSAGE"));
                            res.put(2,"");
                            return res;
                        } else {
                            res.put(0, Utils.JSON_String(result_obj,"CODE"));
                            res.put(1,"[CLOUD] Failed To Get Error Description From Cloud!!");
                            res.put(2,"");
                            return res;
                        }
                    }
                } else {
                    res = ErrorJson(result_obj);
                    return res;
                }
            } else {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server(" + GLOBAL_SESSION.CLOUDHOST + ")!!" + FailedResultTips);
                res.put(2,"");
            }
        } catch (Throwable ex) {
            res.put(0,"X-0013");
            res.put(1, ex.getMessage());
            res.put(2,"");
            return res;
        }

        return res;
    }


}
