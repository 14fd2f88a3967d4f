package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One vehicle of an online customer, booked into the workshop. No equals or hashCode, so two rows
 * with the same values are different objects.
 */
public class WKSVehicles implements Serializable {

    public String RegNo = "";
    public String Make = "";
    public String Model = "";
    public String Year = "";
    public String VINNo = "";
    public String Status = "";
    public String EngineNo = "";
    public String FuelType = "";
    public String Description = "";
    public String Gearbox = "";
    public String VehicleUsage = "";
    public String MaintPlanBy = "";
    public String MaintPlanNo = "";
    public float FuelCapacity;
    public float EngineCapacity;
    public int CurrentKM;
    public int LastServiceKM;
    public int NextServiceKM;
    public String LastServiceDate = "";
    public String NextServiceDate = "";
    public String MaintPlanExpDate = "";
}
