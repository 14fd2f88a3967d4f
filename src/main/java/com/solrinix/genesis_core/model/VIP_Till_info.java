/*
 * Carries loyalty settings for a till and the current loyalty customer in one object. setVIPinfo
 * fills the config strings, setVipCustInfo fills the customer fields, and setGainedPoints adds to
 * a running total. getVipInfo hands back the config values as a list.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VIP_Till_info implements Serializable {

    //VIP_TILL_CONFIG
    public String label = "", pointsValue_inCents = "", basePoints_StandardItem = "", basePoints_inHouseItem = "",
    SlipMsg_gained = "";

    public void setVIPinfo(String label, String pointsValue, String basePoints,
            String BasePointCashier, String SliplMsgGained, String SlipMsgLost) {

        this.label = label;
        pointsValue_inCents = pointsValue;
        basePoints_StandardItem = basePoints;
        basePoints_inHouseItem = BasePointCashier;

        SlipMsg_gained = SliplMsgGained;
    }


    //VIP_CUSTOMER
    public String RECID = "", VIPNo = "", SourceBranch = "", Name = "", DEBAccount ="",
    VIPCARDNO ="";
    public int userCurPoints = 0, PointsGained = 0;

    public void setVipCustInfo(String RecID, String VipNo, String VIPNumbCard, String SrcBranch,
            String name, String DEBaCC, int points) {

        RECID = RecID;
        VIPNo = VipNo;
        SourceBranch = SrcBranch;
        Name = name;
        DEBAccount = DEBaCC;
        userCurPoints = points;
        VIPCARDNO = VIPNumbCard;
    }

    /**
     * Adds rather than replaces: calls with "5" then "3" leave 8. A non-numeric or null string
     * throws NumberFormatException and leaves the total as it was.
     */
    public void setGainedPoints(String points) { PointsGained += Integer.parseInt(points); }


    public boolean loyaltyNumEntered = false;

    /**
     * Builds a new list on each call in a fixed order: label, points value, standard base points,
     * in-house base points, gained slip message. Callers read the values by index.
     */
    public List<String> getVipInfo() {
        List<String>  VIP_info = new ArrayList<>();

        VIP_info.add(label);
        VIP_info.add(pointsValue_inCents);
        VIP_info.add(basePoints_StandardItem);
        VIP_info.add(basePoints_inHouseItem);
        VIP_info.add(SlipMsg_gained);

        return VIP_info;
    }


    public int PointsTendered = 0;

}
