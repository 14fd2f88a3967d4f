package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One delivery sheet. It is identified by company, branch and sheet number only.
 */
public class DeliveryTrip implements Serializable, Cloneable
{
    // FLTDLVRSHEET Table
    public int recID;
    public String CO = "";              // Company Code
    public String BRANCH = "";          // Branch
    public String SHEETNO = "";         // Sheet No
    public String REGNO = "";           // Registration No
    public String DRIVER = "";          // Driver ID
    public String ASSISTANT1 = "";      // Assistant 1
    public String ASSISTANT2 = "";      // Assistant 2
    public String STATUS = "";          // Status; Blank, Released, Closed, Archived
    public int StartKM;                 // Odometer Reading at Release
    public int EndKM;                   // Odometer Reading at Closure
    public String COMMENTS = "";        // Release;Issues;Closure Comments
    public String TRANSDATE = "";       // Release/Closure Date
    public String TRANSTIME = "";       // Release/Closure Time

    /* Constructor
     */
    public DeliveryTrip()
    {
        // Default Constructor
    }

    @Override
    public Object clone() throws CloneNotSupportedException{return super.clone();}

    /**
     * Crew, status, odometer readings and comments are ignored. A sheet stays equal to itself
     * across release and closure, so it can be looked up in a set or map while its status changes.
     */
    @Override
    public boolean equals(Object o) 
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeliveryTrip that = (DeliveryTrip) o;
			return Objects.equals(CO, that.CO) &&
				Objects.equals(BRANCH, that.BRANCH) &&
				Objects.equals(SHEETNO, that.SHEETNO);
    }

    @Override
    public int hashCode() {return Objects.hash(CO, BRANCH, SHEETNO);}
}
