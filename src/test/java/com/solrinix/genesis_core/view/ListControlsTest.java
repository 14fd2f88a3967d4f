/*
 * Builds each list adapter of the view package on a plain Activity with hand-filled model rows,
 * then reads back the text, backgrounds and click callbacks of the rows the adapters inflate.
 * Spinner adapters are checked through both getView and getDropDownView, so the closed view and
 * the open list must agree. Adapters given a null row show a prompt in its place. List adapters
 * are read through getView with a null convertView, so each row is freshly inflated. Button clicks
 * must report the row position. The stock balance rows depend on GLOBAL_SESSION.ACCOUNT_COMPANY,
 * which that test sets.
 */
package com.solrinix.genesis_core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.CodeMaster;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.DBSettings;
import com.solrinix.genesis_core.model.STKBalance;
import com.solrinix.genesis_core.model.STKSerialMst;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SYSWH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each list control of the view package, given rows, shows them in the row layouts it inflates. */
@RunWith(RobolectricTestRunner.class)
public class ListControlsTest {
    private Activity activity;
    private FrameLayout parent;
    /**
     * The row layout and title id handed to every spinner adapter, so titles() finds each title
     * the same way.
     */
    private final int ROW = R.layout.combo_item, TITLE = R.id.txtTitle;

    @Before
    public void setUp() {
        // A plain activity is enough as the context; parent is handed to getView as the row's
        // parent view group.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Trimmed, so leading or trailing spaces and line breaks in a row's text are ignored.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /** The closed and the drop-down title of each row. */
    private List<String> titles(ArrayAdapter<?> a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(text(a.getView(i, null, parent), TITLE));
            out.add(text(a.getDropDownView(i, null, parent), TITLE));
        }
        return out;
    }

    private List<String> rows(Adapter a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, parent);
            for (int id : ids) out.add(text(row, id));
        }
        return out;
    }

    @Test
    public void spinnerAdaptersShowTheirRows() {
        AppProfile p = new AppProfile();
        p.Account = "D001";
        p.CompanyName = "Company One";
        assertEquals(Arrays.asList("D001 - Company One", "D001 - Company One", "Genesis Profile", "Genesis Profile"),
                titles(new SpAppProfiles(activity, ROW, TITLE, Arrays.asList(p, new AppProfile()))));
        // The item holds "<b>Cash</b>" and the row shows "Cash", so the markup is rendered rather
        // than shown as text.
        assertEquals(Arrays.asList("Cash", "Cash"), titles(new ComboBox(activity, ROW, TITLE, Arrays.asList(new ComboItem("<b>Cash</b>")))));
        assertEquals(Arrays.asList("Main Branch", "Main Branch"), titles(new SpBranchAdapter(activity, ROW, TITLE, Arrays.asList(new SysBranch("BR1", "Main Branch")))));
        SysSalesRep rep = new SysSalesRep();
        rep.RepName = "Rep One";
        assertEquals(Arrays.asList("Rep One", "Rep One"), titles(new SysSaleRepAdapter(activity, ROW, TITLE, Arrays.asList(rep))));
        assertEquals(Arrays.asList("Stores", "Stores"), titles(new SysWHAdapter(activity, ROW, TITLE, Arrays.asList(new SYSWH("W01", "Stores")))));

        CodeMaster code = new CodeMaster();
        code.Code = "DMG";
        code.Description = "Damaged";
        assertEquals(Arrays.asList("Code: DMG\nName: Damaged", "Code: DMG\nName: Damaged", "Please Select Valid Code", "Please Select Valid Code"),
                titles(new spCodeMaster(activity, ROW, TITLE, Arrays.asList(code, null))));

        // The row shows the device name, which the platform guards with BLUETOOTH_CONNECT, so the
        // permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice bt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(bt).setName("Printer");
        assertEquals(Arrays.asList("Name: Printer\nAddress: AA:BB:CC:DD:EE:FF", "Name: Printer\nAddress: AA:BB:CC:DD:EE:FF",
                "Please Select Valid Device", "Please Select Valid Device"), titles(new spBTDevices(activity, ROW, TITLE, Arrays.asList(bt, null))));

        // Shadow.newInstanceOf makes a device without running a constructor, and ReflectionHelpers
        // then sets the private fields the row reads.
        UsbDevice usb = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(usb, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(usb, "mProductName", "Label Printer");
        ReflectionHelpers.setField(usb, "mManufacturerName", "Acme");
        ReflectionHelpers.setField(usb, "mVendorId", 4660);
        ReflectionHelpers.setField(usb, "mProductId", 22136);
        // Vendor and product IDs print as plain decimal numbers, here 4660 and 22136.
        String usbRow = "Product: Label Printer\nDevice: /dev/bus/usb/001/002\nVendor ID: 4660\nProduct ID: 22136\nManufacture: Acme";
        assertEquals(Arrays.asList(usbRow, usbRow, "Please Select Valid Device", "Please Select Valid Device"),
                titles(new spUsbDevices(activity, ROW, TITLE, Arrays.asList(usb, null))));
    }

    @Test
    public void settingsRowsShowNameAndBorderByDatabase() {
        DBSettings set = new DBSettings(), unset = new DBSettings();
        set.DisplayName = "Primary";
        set.DBDBase = "stock";
        unset.DisplayName = "Common";
        unset.DBDBase = "";
        // DisplayName is the title. The bottom border is the success drawable when DBDBase is set
        // and the error drawable when it is empty, checked on the closed view of row 0 and the
        // drop-down view of row 1.
        SettingsAdapter a = new SettingsAdapter(activity, ROW, TITLE, Arrays.asList(set, unset));
        assertEquals(Arrays.asList("Primary", "Primary", "Common", "Common"), titles(a));
        assertEquals(R.drawable.box_border_bottom_success, shadowOf(a.getView(0, null, parent).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.box_border_bottom_error, shadowOf(a.getDropDownView(1, null, parent).getBackground()).getCreatedFromResId());
    }

    @Test
    public void profileCardsShowProfilesAndReportTaps() {
        AppProfile p = new AppProfile();
        p.CompanyName = "Company One";
        p.CO = "CO1";
        p.BRANCH = "BR1";
        p.ClientID = "CLIENT1";
        p.LocalServer = "127.0.0.1:8080";
        // The blank profile comes first, so position 1 holds the filled one.
        RecyclerProfilesAdapter a = new RecyclerProfilesAdapter(activity, Arrays.asList(new AppProfile(), p));
        List<String> taps = new ArrayList<>();
        a.setOnClickListner(new RecyclerProfilesAdapter.ClickListener() {
            public void onItemClick(View v, int i) { taps.add("open " + i); }
            public void onDeleteClick(View v, int i) { taps.add("delete " + i); }
            public void onEditClick(View v, int i) { taps.add("edit " + i); }
        });
        assertEquals(2, a.getItemCount());
        // One holder is rebound to each position in turn, as a RecyclerView reuses holders; the
        // last bind is position 1.
        RecyclerProfilesAdapter.CustomViewHolder h = a.onCreateViewHolder(parent, 0);
        a.onBindViewHolder(h, 0);
        assertEquals("Genesis Profile", h.lblName.getText().toString());
        a.onBindViewHolder(h, 1);
        assertEquals("Company One", h.lblName.getText().toString());
        assertEquals("Company: Company One\nCompany Code: CO1\nBranch Code: BR1\nCustomer ID: CLIENT1\nServer: 127.0.0.1:8080",
                h.textDesc.getText().toString().trim());
        // Each tap reports the position last bound to this holder, 1, through its own callback.
        h.itemView.performClick();
        h.btnEdit.performClick();
        h.btnDelete.performClick();
        assertEquals(Arrays.asList("open 1", "edit 1", "delete 1"), taps);
    }

    @Test
    public void stockBalanceAndLabelListsShowTheirRows() {
        StkMaster bolt = new StkMaster(), nut = new StkMaster();
        bolt.StockCode = "A1";
        bolt.Description1 = "Bolt";
        bolt.Incl = 11.5f;
        bolt.Excl = 10f;
        bolt.Units = 12;
        nut.StockCode = "A2";
        nut.LinkCode = "600100";
        nut.Description1 = "Nut";
        List<StkMaster> stock = Arrays.asList(bolt, nut);
        StockItemAdapter items = new StockItemAdapter(activity, stock);
        // Prices print with two decimals (11.5 as "11.50"), and unset prices show "0.00". The
        // nut's LinkCode "600100" stands in the title in place of its StockCode, while the bolt,
        // with no LinkCode, shows "A1".
        assertEquals(Arrays.asList("A1 - Bolt", "Incl - 11.50 | Excl - 10.00", "600100 - Nut", "Incl - 0.00 | Excl - 0.00"),
                rows(items, R.id.txtDesc, R.id.txtSub));
        List<Integer> picked = new ArrayList<>();
        items.setOnBtnClickListener((v, i) -> picked.add(i));
        StockItemAdapter2 items2 = new StockItemAdapter2(activity, stock);
        // Offsetting items2 by 10 tells the two adapters' clicks apart: row 1 of items records 1,
        // and row 0 of items2 records 10.
        items2.setOnBtnClickListener((v, i) -> picked.add(10 + i));
        items.getView(1, null, parent).findViewById(R.id.btnSelect).performClick();
        items2.getView(0, null, parent).findViewById(R.id.btnSelect).performClick();
        assertEquals(Arrays.asList(1, 10), picked);
        // StockItemAdapter2 shows the same titles but leaves the price line empty.
        assertEquals(Arrays.asList("A1 - Bolt", "", "600100 - Nut", ""), rows(items2, R.id.txtDesc, R.id.txtSub));

        // The balance rows compare their CO with this value.
        GLOBAL_SESSION.ACCOUNT_COMPANY = "CO1";
        STKBalance own = new STKBalance(), other = new STKBalance();
        own.CO = "CO1";
        own.Branch = "BR1";
        own.WHName = "Stores";
        own.OnHand = 25;
        other.CO = "CO2";
        other.Branch = "BR9";
        other.WH = "W05";
        other.OnHand = 24;
        StockBalanceAdapter balances = new StockBalanceAdapter(activity, Arrays.asList(own, other), bolt);
        // On-hand is shown in multiples of the stock item's Units, 12, with a part multiple
        // counted up: 25 shows 3, and 24 shows exactly 2. The warehouse is WHName when set, and
        // otherwise the WH code W05.
        assertEquals(Arrays.asList("CO1 - BR1", "Warehouse: [Stores]\nON-HAND: [3]", "CO2 - BR9", "Warehouse: [W05]\nON-HAND: [2]"),
                rows(balances, R.id.txtTitle, R.id.txtBody));
        // The title is hidden for the CO1 row that matches ACCOUNT_COMPANY and shown for the other
        // company's row.
        assertEquals(View.GONE, balances.getView(0, null, parent).findViewById(R.id.txtTitle).getVisibility());
        assertEquals(View.VISIBLE, balances.getView(1, null, parent).findViewById(R.id.txtTitle).getVisibility());

        STKSerialMst serial = new STKSerialMst();
        serial.StockCode = "A1";
        serial.SerialNo = "SN-7";
        serial.Mass = 1.5f;
        serial.Tare = 0.25f;
        // Mass and Tare print with three decimals, 1.5 as "1.500" and 0.25 as "0.250".
        assertEquals(Arrays.asList("A1 - SN-7", "Mass - 1.500 | Tare - 0.250"),
                rows(new LabelItemAdapter(activity, Arrays.asList(serial)), R.id.txtDesc, R.id.txtSub));
    }
}
