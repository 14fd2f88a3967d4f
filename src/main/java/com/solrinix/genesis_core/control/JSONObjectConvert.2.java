package com.solrinix.genesis_core.control;

import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DispatchGrid;
import com.solrinix.genesis_core.model.WKSOrdCourier;
import com.solrinix.genesis_core.model.WKSOrdDetl;
import com.solrinix.genesis_core.model.WKSOrdHdr;
import com.solrinix.genesis_core.model.WKSOrdLog;
import com.solrinix.genesis_core.model.WKSOrdParties;
import com.solrinix.genesis_core.model.WKSOrdSuppRepair;
import com.solrinix.genesis_core.model.WKSQuoteDetl;
import com.solrinix.genesis_core.model.WKSTechnician;

import org.json.JSONObject;

/**
 * Static converters that build model records from JSON objects, using the
 * Utils helpers for each field.
 */
public class JSONObjectConvert {

    /**
     * Builds one DEBDISPDET from a JSON object, or returns null when the object is null, so
     * callers must check the result. INVQTY is kept exactly as read, with no fallback to QUANTITY
     * as in JSON2DISPATCHGRID.
     */
    public static DEBDISPDET JSON2DEBDISPDET(JSONObject result) {
        DEBDISPDET obj = null;

        if (result != null) {

            obj = new DEBDISPDET();

            // Each field reads the upper-case key named in its literal, not the field name.
            // Renaming a field leaves the key it reads unchanged, and changing a literal changes
            // which JSON value fills the field.
            obj.recID = Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.BRANCH= Utils.JSON_String(result,"BRANCH");
            obj.TXTP= Utils.JSON_String(result,"TXTP");
            obj.DOCNO= Utils.JSON_String(result,"DOCNO");
            obj.DISPATCHNO= Utils.JSON_Int(result,"DISPATCHNO");
            obj.LINENO= Utils.JSON_Int(result,"LINENO");
            obj.STOCKCODE= Utils.JSON_String(result,"STOCKCODE");
            obj.LINKCODE= Utils.JSON_String(result,"LINKCODE");
            obj.DESCRIPTION1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.DESCRIPTION2= Utils.JSON_String(result,"DESCRIPTION2");
            obj.TILEITEM= Utils.JSON_String(result,"TILEITEM");
            // The quantities, weights and box counts are read with JSON_Float, so they are held as
            // floats. They are taken as sent, and no value is derived from another here.
            obj.SQMBOX= Utils.JSON_Float(result,"SQMBOX");
            obj.QUANTITY= Utils.JSON_Float(result,"QUANTITY");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            obj.UNITS= Utils.JSON_Float(result,"UNITS");
            obj.WH= Utils.JSON_String(result,"WH");
            obj.INVQTY= Utils.JSON_Float(result,"INVQTY");
            obj.DISPATCHQTY= Utils.JSON_Float(result,"DISPATCHQTY");
            obj.DISPATCHBALANCE= Utils.JSON_Float(result,"DISPATCHBALANCE");
        }
        return obj;
    }

    /**
     * Builds one DispatchGrid row from a JSON object, or returns null when the object is null, so
     * callers must check the result. Unlike JSON2DEBDISPDET, it also reads STOCKTYPE, DISPATCHWH
     * and QTYDECIMAL. It is the only converter here that changes a value after reading it: a zero
     * INVQTY is replaced with QUANTITY.
     */
    public static DispatchGrid JSON2DISPATCHGRID(JSONObject result) {
        DispatchGrid obj = null;

        if (result != null) {

            obj = new DispatchGrid();

            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.DISPATCHNO = Utils.JSON_Int(result, "DISPATCHNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.STOCKTYPE = Utils.JSON_String(result, "STOCKTYPE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.DESCRIPTION2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.TILEITEM= Utils.JSON_String(result,"TILEITEM");
            obj.SQMBOX = Utils.JSON_Float(result, "SQMBOX");
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            obj.UNITS = Utils.JSON_Float(result, "UNITS");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.DISPATCHWH = Utils.JSON_String(result, "DISPATCHWH");
            obj.INVQTY = Utils.JSON_Float(result, "INVQTY");
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.DISPATCHBALANCE = Utils.JSON_Float(result, "DISPATCHBALANCE");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            obj.QTYDECIMAL= Utils.JSON_Float(result,"QTYDECIMAL");

            // This check must run after both INVQTY and QUANTITY are read, because it copies
            // QUANTITY into INVQTY when INVQTY is exactly 0. For example, INVQTY 0 with QUANTITY
            // 12 gives INVQTY 12, while INVQTY 5 stays 5. After this step INVQTY is zero only when
            // QUANTITY is also zero. The test is an exact float compare, so a small value such as
            // 0.0001 is kept as read.
            if (obj.INVQTY==0)
                obj.INVQTY = obj.QUANTITY;
        }
        return obj;
    }

    /**
     * Builds one WKSTechnician from a JSON object, or returns null when the object is null. Every
     * field except RecID is read as a string.
     */
    public static WKSTechnician JSON2WKSTECH(JSONObject result) {
        WKSTechnician obj = null;

        if (result != null) {

            obj = new WKSTechnician();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.TechType= Utils.JSON_String(result,"TECHTYPE");
            obj.CellNo= Utils.JSON_String(result,"CELLNO");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
            obj.GenUserCode= Utils.JSON_String(result,"GENUSERCODE");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdCourier line from a JSON object, or returns null when the object is null.
     * RecID and LineNo are the only numeric fields.
     */
    public static WKSOrdCourier JSON2WKSORDCOURIER(JSONObject result) {
        WKSOrdCourier obj = null;

        if (result != null) {

            obj = new WKSOrdCourier();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.CourierCode= Utils.JSON_String(result,"COURIERCODE");
            obj.SendReceive= Utils.JSON_String(result,"SENDRECEIVE");
            obj.WaybillNo= Utils.JSON_String(result,"WAYBILLNO");
            obj.Status= Utils.JSON_String(result,"STATUS");
            // TRANDATE, COLLECTDATE and COLLECTTIME are read with JSON_String. This method does no
            // date or time parsing, so the values keep whatever text form the JSON holds.
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.CollectDate= Utils.JSON_String(result,"COLLECTDATE");
            obj.CollectTime= Utils.JSON_String(result,"COLLECTTIME");
            obj.SuppOrdNo= Utils.JSON_String(result,"SUPPORDNO");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.Comments= Utils.JSON_String(result,"COMMENTS");
            obj.Notes= Utils.JSON_String(result,"NOTES");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdDetl line from a JSON object, or returns null when the object is null.
     * Every amount is read as sent, and none is recomputed here. For example, LineTotalIncl is not
     * derived from LineTotalExcl and LineVAT, and Profit is not derived from the totals and costs.
     * Any mismatch between them comes straight from the JSON.
     */
    public static WKSOrdDetl JSON2WKSORDDETL(JSONObject result) {
        WKSOrdDetl obj = null;

        if (result != null) {

            obj = new WKSOrdDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.StockCode= Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode= Utils.JSON_String(result,"LINKCODE");
            obj.Description1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2= Utils.JSON_String(result,"DESCRIPTION2");
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds one WKSQuoteDetl line from a JSON object, or returns null when the object is null. It
     * reads the same price, cost and VAT keys as JSON2WKSORDDETL. However, it takes its document
     * number from DOCNO into the DOCNO field rather than WKSNO, and it does not read LOCNCODE,
     * TECHCODE or SUPERVISOR.
     */
    public static WKSQuoteDetl JSON2WKSQUOTEDETL(JSONObject result) {
        WKSQuoteDetl obj = null;

        if (result != null) {

            obj = new WKSQuoteDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.DOCNO= Utils.JSON_String(result,"DOCNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.StockCode= Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode= Utils.JSON_String(result,"LINKCODE");
            obj.Description1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2= Utils.JSON_String(result,"DESCRIPTION2");
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdSuppRepair from a JSON object, or returns null when the object is null.
     * SuppDocTotal is the only float field. The send and return dates and times stay as strings.
     */
    public static WKSOrdSuppRepair JSON2WKSORDSUPPREPAIR(JSONObject result) {
        WKSOrdSuppRepair obj = null;

        if (result != null) {

            obj = new WKSOrdSuppRepair();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo= Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.Account= Utils.JSON_String(result,"ACCOUNT");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.SendDate= Utils.JSON_String(result,"SENDDATE");
            obj.Status= Utils.JSON_String(result,"STATUS");
            obj.SendTime= Utils.JSON_String(result,"SENDTIME");
            obj.SendCourier= Utils.JSON_String(result,"SENDCOURIER");
            obj.ReturnDate= Utils.JSON_String(result,"RETURNDATE");
            obj.ReturnTime= Utils.JSON_String(result,"RETURNTIME");
            obj.ReturnCourier= Utils.JSON_String(result,"RETURNCOURIER");
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.SwopSerial= Utils.JSON_String(result,"SWOPSERIAL");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.WorkDone= Utils.JSON_String(result,"WORKDONE");
            obj.SuppDocNo= Utils.JSON_String(result,"SUPPDOCNO");
            obj.SuppDocTotal= Utils.JSON_Float(result,"SUPPDOCTOTAL");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdParties record from a JSON object, or returns null when the object is null.
     * RecID is its only numeric field, and it has no LineNo.
     */
    public static WKSOrdParties JSON2WKSORDPARTIES(JSONObject result) {
        WKSOrdParties obj = null;

        if (result != null) {

            obj = new WKSOrdParties();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.Address1= Utils.JSON_String(result,"ADDRESS1");
            obj.Contact= Utils.JSON_String(result,"CONTACT");
            obj.Address2= Utils.JSON_String(result,"ADDRESS2");
            obj.Address3= Utils.JSON_String(result,"ADDRESS3");
            obj.Address4= Utils.JSON_String(result,"ADDRESS4");
            obj.PostCode= Utils.JSON_String(result,"POSTCODE");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Telephone1= Utils.JSON_String(result,"TELEPHONE1");
            obj.Telephone2= Utils.JSON_String(result,"TELEPHONE2");
            obj.Cellphone= Utils.JSON_String(result,"CELLPHONE");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdLog entry from a JSON object, or returns null when the object is null.
     * TRANDATE and TRANTIME are read as separate strings and are not combined here.
     */
    public static WKSOrdLog JSON2WKSORDLOG(JSONObject result) {
        WKSOrdLog obj = null;

        if (result != null) {

            obj = new WKSOrdLog();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.TxTp= Utils.JSON_String(result,"TXTP");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.TranTime= Utils.JSON_String(result,"TRANTIME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdHdr from a JSON object, or returns null when the object is null. LocnName
     * and TechName are read from the JSON as sent rather than looked up from LocnCode and
     * TechCode.
     */
    public static WKSOrdHdr JSON2WKSORDHDR(JSONObject result) {
        WKSOrdHdr obj = null;

        if (result != null) {

            obj = new WKSOrdHdr();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.LocnName= Utils.JSON_String(result,"LOCNNAME");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.Address1= Utils.JSON_String(result,"ADDRESS1");
            obj.Address2= Utils.JSON_String(result,"ADDRESS2");
            obj.Address3= Utils.JSON_String(result,"ADDRESS3");
            obj.Address4= Utils.JSON_String(result,"ADDRESS4");
            obj.PostCode= Utils.JSON_String(result,"POSTCODE");
            obj.Telephone= Utils.JSON_String(result,"TELEPHONE");
            obj.Cellphone= Utils.JSON_String(result,"CELLPHONE");
            obj.Contact= Utils.JSON_String(result,"CONTACT");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.Status= Utils.JSON_String(result,"STATUS");
            obj.DeliveryDate= Utils.JSON_String(result,"DELIVERYDATE");
            obj.Warranty= Utils.JSON_String(result,"WARRANTY");
            obj.WarrantyRef= Utils.JSON_String(result,"WARANTYREF");
            obj.WarrantyExpDate= Utils.JSON_String(result,"WARRANTYEXPDATE");
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.DeliveryMethod= Utils.JSON_String(result,"DELIVERYMETHOD");
            obj.Fault= Utils.JSON_String(result,"FAULT");
            obj.Accessories= Utils.JSON_String(result,"ACCESSORIES");
            // TOTALEXCL, TOTALINCL and TOTALVAT are read as sent. They are not summed from detail
            // lines here, so they match the lines only as far as the JSON does.
            obj.TotalExcl= Utils.JSON_Float(result,"TOTALEXCL");
            obj.TotalIncl= Utils.JSON_Float(result,"TOTALINCL");
            obj.TotalVAT= Utils.JSON_Float(result,"TOTALVAT");
            obj.CheckListCode= Utils.JSON_String(result,"CHECKLISTCODE");
            obj.CheckListName= Utils.JSON_String(result,"CHECKLISTNAME");
        }
        return obj;
    }
}
