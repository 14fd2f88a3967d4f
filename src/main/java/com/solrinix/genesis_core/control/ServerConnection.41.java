package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.WKSOrdDiary;
import com.solrinix.genesis_core.model.WKSQuoteDetl;
import com.solrinix.genesis_core.model.WKSQuoteHdr;
import org.json.JSONObject;

/**
 * Client for the workshop diary and quote endpoints. Each public method sends one action to the
 * PUT route and reports the outcome as a three-slot SparseArray: 0 holds a code, 1 a message, and
 * 2 an extra value that is empty unless a success reply supplies it.
 */
public class ServerConnection {

    /**
     * This is joined to "PUT/..." with no separator, so it must end with a slash. For example,
     * ".../api/" gives ".../api/PUT/ABC/...". If it is null, the string concatenation produces
     * "nullPUT/...".
     */
    public String ServerURL;

    /**
     * Saves one diary entry. On success slot 2 carries VIPNUM from the reply. Failures are
     * reported as X-APP for an empty AppID, X-NULL for no reply, X-0013 for any exception, or the
     * server's own non-zero CODE.
     */
    public SparseArray<String> saveWKSOrderDiary(String AppID, String MODULE, String app_version, String usercode, WKSOrdDiary obj){
        SparseArray<String> res = new SparseArray<String>();

        // Every return path below rewrites slots 0 and 1, so these defaults never reach the
        // caller. Slot 2's empty default does reach the caller in the remove-by-recid methods,
        // because their success path never writes slot 2.
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        // This call sits outside the try, so an exception thrown here reaches the caller instead
        // of becoming an X-0013 result.
        ResetGlobals();
        try {
            // A null AppID throws here and is reported by the outer catch as X-0013. Only a
            // non-null empty AppID gets X-APP.
            if ( ! AppID.isEmpty()){
                // AppID is upper-cased before use, so "abc" and "ABC" build the same path, for
                // example "PUT/ABC/<customer>/<company>/<branch>".
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                // A ListMultimap allows the same key more than once, so params added later do not
                // replace earlier ones.
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "SAVE_WKSORDDIARY");
                // A null obj throws on the first field read. Because these puts are inside the
                // outer try, that becomes X-0013 with the exception's message.
                params.put("wksno", obj.WKSNo);
                params.put("onlaccount", obj.ONLAccount);
                params.put("entrydate", obj.EntryDate);
                params.put("duedate", obj.DueDate);
                params.put("completedate", obj.CompleteDate);
                params.put("title", obj.Title);
                params.put("notes", obj.Notes);
                params.put("trandate", obj.TranDate);
                params.put("recid", String.valueOf(obj.RecID));
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    // A null reply is reported as X-NULL. Transport errors thrown from here are
                    // reported as X-0013.
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        // getString throws when CODE is absent, which lands in the catch below as
                        // X-0013. Only a CODE equal to "0", ignoring case, counts as success.
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            // Slot 2 is filled from VIPNUM only on success. Every failure path
                            // leaves slot 2 empty.
                            res.put(2, Utils.JSON_String(result, "VIPNUM"));
                            return res;
                        } else {
                            // If MESSAGE is absent, getString throws and the result is X-0013. The
                            // "[CLOUD]" fallback applies only when MESSAGE is present but empty.
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            // ex.getMessage() can be null, so callers may find null in slot 1 for X-0013 results.
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Deletes a diary entry by recid. Unlike the save methods, a success result never reads
     * VIPNUM, so slot 2 stays "" from initialisation.
     */
    public SparseArray<String> removeWKSOrderDiary(String AppID, String MODULE, String app_version, String usercode, int recid){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "REMOVE_WKSORDDIARY");
                params.put("recid", String.valueOf(recid));
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            // Slot 2 is not written on this path, so it keeps the empty string set
                            // at the top.
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Saves a quote header. The three totals are sent multiplied by 10000 and turned into text
     * with String.valueOf. On success slot 2 carries VIPNUM.
     */
    public SparseArray<String> saveWKSQuoteHeader(String AppID, String MODULE, String app_version, String usercode, WKSQuoteHdr obj){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "SAVE_WKSQUOTEHDR");
                params.put("docno", obj.DOCNO);
                params.put("onlaccount", obj.ONLAccount);
                params.put("wkstype", obj.WKSType);
                params.put("name", obj.Name);
                params.put("reference", obj.Reference);
                params.put("status", obj.Status);
                params.put("fault", obj.Fault);
                params.put("accessories", obj.Accessories);
                params.put("notes", obj.Notes);
                params.put("address1", obj.Address1);
                params.put("address2", obj.Address2);
                params.put("address3", obj.Address3);
                params.put("address4", obj.Address4);
                params.put("postcode", obj.PostCode);
                params.put("telephone", obj.Telephone);
                params.put("cellphone", obj.Cellphone);
                params.put("contact", obj.Contact);
                params.put("email", obj.EMail);
                // The orderdate parameter is filled from TranDate, not from a separate order-date
                // field.
                params.put("orderdate", obj.TranDate);

                params.put("warranty", obj.Warranty);
                params.put("warrantyref", obj.WarrantyRef);
                params.put("warrantyexpdate", obj.WarrantyExpDate);

                params.put("serialno", obj.SerialNo);
                params.put("regno", obj.RegNo);

                // Amounts are sent scaled by 10000
                params.put("totalexcl", String.valueOf(obj.TotalExcl * 10000.0F));
                // String.valueOf keeps a fractional part and switches to exponent form from ten
                // million upward. So 12.5 is sent as "125000.0" and 1500 is sent as "1.5E7". The
                // same applies to totalexcl above and totalvat below.
                params.put("totalincl", String.valueOf(obj.TotalIncl * 10000.0F));
                params.put("totalvat", String.valueOf(obj.TotalVAT * 10000.0F));

                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "VIPNUM"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Removes a quote header identified by docno. Unlike the recid removals, success here reads
     * VIPNUM into slot 2.
     */
    public SparseArray<String> removeWKSQuoteHeader(String AppID, String MODULE, String app_version, String usercode, String docno){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "REMOVE_WKSQUOTEHDR");
                // docno goes in unchanged. A null value is put into the multimap as is, and what
                // is then sent depends on HttpRequest.
                params.put("docno", docno);
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "VIPNUM"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Closes a quote header identified by docno. It follows the same reply handling as the other
     * methods, and on success slot 2 carries VIPNUM.
     */
    public SparseArray<String> closeWKSQuoteHeader(String AppID, String MODULE, String app_version, String usercode, String docno){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "CLOSE_WKSQUOTEHDR");
                params.put("docno", docno);
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "VIPNUM"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Saves one quote line. Every numeric field, including quantities, the VAT rate and the
     * discounts, is sent multiplied by 10000 as text. On success slot 2 carries VIPNUM.
     */
    public SparseArray<String> saveWKSQuoteDetail(String AppID, String MODULE, String app_version, String usercode, WKSQuoteDetl obj){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "SAVE_WKSQUOTEDETAIL");
                params.put("docno", obj.DOCNO);
                params.put("onlaccount", obj.ONLAccount);
                params.put("wkstype", obj.WKSType);
                params.put("stockcode", obj.StockCode);
                params.put("linkcode", obj.LinkCode);
                params.put("description1", obj.Description1);
                params.put("description2", obj.Description2);
                params.put("vatcode", obj.VATCode);
                params.put("discounttype", obj.DiscountType);
                params.put("serialtrack", obj.SerialTrack);
                params.put("notes", obj.Notes);
                params.put("trandate", obj.TranDate);
                // Numeric values are sent scaled by 10000
                params.put("quantity", String.valueOf(obj.Quantity * 10000.0F));
                // The same scaling is used here as for quantity. A LinkQty of 2 is sent as
                // "20000.0", and values from 1000 upward reach ten million and are sent in
                // exponent form, for example "1.0E7".
                params.put("linkqty", String.valueOf(obj.LinkQty * 10000.0F));

                params.put("priceincl", String.valueOf(obj.PriceIncl * 10000.0F));
                params.put("priceexcl", String.valueOf(obj.PriceExcl * 10000.0F));
                params.put("costexcl", String.valueOf(obj.CostExcl * 10000.0F));
                params.put("costincl", String.valueOf(obj.CostIncl * 10000.0F));

                // The rate is scaled like the amounts, so whatever unit VATRate holds, the server
                // receives it multiplied by 10000.
                params.put("vatrate", String.valueOf(obj.VATRate * 10000.0F));

                params.put("discountvalue", String.valueOf(obj.DiscountValue * 10000.0F));
                params.put("linediscount", String.valueOf(obj.LineDiscount * 10000.0F));
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "VIPNUM"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

    /**
     * Deletes a quote line by recid. As with the diary removal, a success result leaves slot 2 as
     * the initial "".
     */
    public SparseArray<String> removeWKSQuoteDetail(String AppID, String MODULE, String app_version, String usercode, int recid){
        SparseArray<String> res = new SparseArray<String>();

        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            if ( ! AppID.isEmpty()){
                String GetPutURL = "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/"
                        + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH ;
                String FullURL = this.ServerURL + GetPutURL;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                // Place Param Holders here
                params.put("action", "REMOVE_WKSQUOTEDETAIL");
                params.put("recid", String.valueOf(recid));
                try {
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
                try {
                    params.put("version", app_version);
                    params = AddGlobalParams(params); // Place it After All Params
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            // Slot 2 is not written on this path, so it keeps the empty string set
                            // at the top.
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                        res.put(2, "");
                        return res;
                    }
                } catch (Exception ex) {
                    res.put(0, "X-0013");
                    res.put(1, ex.getMessage());
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }

    }

}
