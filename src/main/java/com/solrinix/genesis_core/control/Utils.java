package com.solrinix.genesis_core.control;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.SysTax;
import com.solrinix.genesis_core.view.BoldDialog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared helpers of the core: JSON and map readers, slip text formatting, dialogs, permissions and
 * device look-ups. Every member is static, and none throws a checked exception: string helpers
 * give "" rather than null, number helpers give 0.
 */
public class Utils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    // The admin PIN (SettingsActivity, SetupActivity) is today's date in this pattern.
    public static final SimpleDateFormat PinFormat = new SimpleDateFormat("ddMMyyyy");
    // Appended to document numbers when branch parameter 70 is "Y" (year) or "T" (period).
    public static final SimpleDateFormat YearFormat = new SimpleDateFormat("yy");
    public static final SimpleDateFormat APFormat = new SimpleDateFormat("MM");

    private static final OkHttpClient probeClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .callTimeout(6, TimeUnit.SECONDS)
            .build();

    //*************JSON / MAPS*********************

    /**
     * The value of key as text. A missing key or a JSON null gives "", numbers come back as their
     * text (12 gives "12", 12.5 gives "12.5").
     */
    public static String JSON_String(JSONObject obj, String key) {
        try {
            if (obj == null || obj.isNull(key)) return "";
            return String.valueOf(obj.get(key));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * The value of key as an int. A missing, null or non-numeric value gives 0; numbers sent as
     * text are read ("12" and "12.0" give 12).
     */
    public static int JSON_Int(JSONObject obj, String key) {
        try {
            if (obj == null || obj.isNull(key)) return 0;
            Object value = obj.get(key);
            if (value instanceof Number) return ((Number) value).intValue();
            return String2Int(value.toString());
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * The value of key as a float. A missing, null or non-numeric value gives 0; numbers sent as
     * text are read ("12.5" gives 12.5).
     */
    public static float JSON_Float(JSONObject obj, String key) {
        try {
            if (obj == null || obj.isNull(key)) return 0;
            Object value = obj.get(key);
            if (value instanceof Number) return ((Number) value).floatValue();
            return Float.parseFloat(value.toString().trim());
        } catch (Exception ex) {
            return 0;
        }
    }

    /** True when text parses as a JSON object (the callers build a JSONObject from it next). */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /** The entry under key, or "" when the key is absent or holds null. */
    public static String Number_Map_String(SparseArray<String> map, int key) {
        if (map == null) return "";
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /** The entry under key, or "" when the key is absent or holds null. */
    public static String Map_String(Map<String, String> map, String key) {
        if (map == null) return "";
        String value = map.get(key);
        return value == null ? "" : value;
    }

    //*************NUMBERS / DATES*********************

    /** The int in text; "3.0"-style text gives 3, and empty or invalid text gives 0. */
    public static int String2Int(String text) {
        if (text == null) return 0;
        String value = text.trim();
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            try {
                return (int) Double.parseDouble(value);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /** True when text is a whole number (the caller stores it with Integer.parseInt). */
    public static boolean isNumber(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /** Parses value with pattern; null when it cannot be read. */
    public static Date String2Date(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern).parse(value);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Rounds value half-up to decimals places, e.g. 66.666 to 2 gives 66.67. */
    public static float sg_RoundTo(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    /** The profile's primary database as image URL query values, each URL-encoded: "&db_host=..&db_pwd=..". */
    public static String DB_Query(AppProfile profile) throws UnsupportedEncodingException {
        return "&db_host=" + URL_Encode(profile.Primary_DB_HOST) + "&db_port=" + URL_Encode(profile.Primary_DB_PORT)
                + "&db_name=" + URL_Encode(profile.Primary_DB_NAME) + "&db_user=" + URL_Encode(profile.Primary_DB_USER)
                + "&db_pwd=" + URL_Encode(profile.Primary_DB_PWD);
    }

    /** The value encoded for a URL query, e.g. "a&b" gives "a%26b". */
    private static String URL_Encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /** The value with two decimals and a '.' separator, e.g. 1234.5 gives "1234.50". */
    public static String formatDecimal(double value) {
        return formatDecimal(value, 2);
    }

    /** The value with the given number of decimals and a '.' separator. */
    public static String formatDecimal(double value, int decimals) {
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f", value);
    }

    /** A weight with three decimals, e.g. 2.5 gives "2.500". */
    public static String formatWeight(double value) {
        return formatDecimal(value, 3);
    }

    /** The VAT rate of the local tax table for vatCode, or 0 when there is none. */
    public static float sld_GetVATRate(String vatCode) {
        try {
            SysTax tax = GLOBAL_SESSION.myDB.getSysTax(vatCode);
            return tax == null ? 0 : tax.taxRate;
        } catch (Exception ex) {
            return 0;
        }
    }

    //*************SLIP TEXT*********************

    /**
     * Decodes printer bytes as Cp1252, one char per byte, so that encoding the text with Cp1252
     * later gives the same bytes back. A byte Cp1252 leaves undefined keeps its own value.
     */
    public static String Cp1252String(byte[] bytes) {
        if (bytes == null) return "";
        char[] chars = new String(bytes, Charset.forName("Cp1252")).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\uFFFD') chars[i] = (char) (bytes[i] & 0xFF);
        }
        return new String(chars);
    }

    /** text repeated count times, e.g. ("-", 3) gives "---". */
    public static String CharReplicate(String text, int count) {
        if (text == null || text.isEmpty()) return "";
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < count; i++) res.append(text);
        return res.toString();
    }

    /**
     * Right-aligns text in size columns by padding it on the left with pad. Text already as wide
     * is returned whole; an empty pad leaves the text as it is.
     */
    public static String FullSizeString(String text, String pad, int size) {
        if (text == null) text = "";
        return padding(pad, size - text.length()) + text;
    }

    /** Left-aligns text in size columns by padding it on the right with pad. */
    public static String FullSizeString_END(String text, String pad, int size) {
        if (text == null) text = "";
        return text + padding(pad, size - text.length());
    }

    /** Centres text in size columns; an odd column left over goes to the right. */
    public static String FullSizeString_CENTER(String text, String pad, int size) {
        if (text == null) text = "";
        int left = (size - text.length()) / 2;
        return padding(pad, left) + text + padding(pad, size - text.length() - left);
    }

    private static String padding(String pad, int width) {
        if (pad == null || pad.isEmpty() || width <= 0) return "";
        return CharReplicate(pad, width).substring(0, width);
    }

    /**
     * The code of a spinner entry, i.e. its first word: "NET - Network printer" gives "NET",
     * "https://" gives "https://".
     */
    public static String StripCode(String entry) {
        if (entry == null) return "";
        String text = entry.trim();
        int end = text.indexOf(' ');
        return end < 0 ? text : text.substring(0, end);
    }

    //*************DIALOGS / PERMISSIONS*********************

    /**
     * Builds, but does not show, a centred message dialog with an [Ok] button. title and message
     * may hold HTML. kind 2 gives the success icon and any other value the error icon; callers that
     * pass a Gravity constant get the error icon.
     */
    public static BoldDialog MessageDialog(Context context, String title, String message, int kind) {
        return MessageDialog(context, title, message, kind,
                kind == 2 ? R.drawable.good_quality_100px : R.drawable.error_100px);
    }

    /** As MessageDialog(context, title, message, kind), with the icon icon. */
    public static BoldDialog MessageDialog(Context context, String title, String message, int kind, int icon) {
        final BoldDialog dialog = new BoldDialog(context, Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_icon_button1);
        TextView title_v = dialog.findViewById(R.id.title);
        TextView message_v = dialog.findViewById(R.id.message);
        ImageView imgMain = dialog.findViewById(R.id.imgMain);
        ImageButton wClose = dialog.findViewById(R.id.btnClose);
        Button btn1 = dialog.findViewById(R.id.btnYes);

        title_v.setText(Html.fromHtml(title == null ? "" : title));
        message_v.setText(Html.fromHtml(message == null ? "" : message));
        imgMain.setImageResource(icon);
        btn1.setText("[Ok]");
        wClose.setOnClickListener(view -> dialog.dismiss());
        btn1.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * True when every permission is held. Otherwise asks for the missing ones with request code 1,
     * which the callers' onRequestPermissionsResult handles, and returns false.
     */
    public static boolean workPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        return false;
    }

    /** Asks the launcher to add a home-screen shortcut that opens target. */
    public static void addShortcut(Context context, Class<?> target, String label, int icon) {
        try {
            Intent shortcutIntent = new Intent(context, target);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, label)
                    .setShortLabel(label)
                    .setIcon(IconCompat.createWithResource(context, icon))
                    .setIntent(shortcutIntent)
                    .build();
            ShortcutManagerCompat.requestPinShortcut(context, info, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //*************DEVICE*********************

    /** The host app's version name, e.g. "3.29.51"; "" when it cannot be read. */
    public static String getMyVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * A stable id of this device: its ANDROID_ID, or the Wi-Fi MAC address when there is none; ""
     * when neither can be read.
     */
    public static String getMAC_Address(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null && wifi.getConnectionInfo() != null) id = wifi.getConnectionInfo().getMacAddress();
            }
            return id == null ? "" : id;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * True when this device holds a profile for appId, i.e. it was set up for that app. Read from
     * the local store only.
     */
    public static boolean is_registerd(String appId) {
        try {
            return GLOBAL_SESSION.myDB != null && !GLOBAL_SESSION.myDB.getAppProfiles(appId).isEmpty();
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * True when the server answers an HTTP request within a few seconds, whatever its status.
     * server is a URL ("https://host/") or a bare host[:port], which is reached with the session's
     * protocol. The request runs off the calling thread, so the UI thread may call this too.
     */
    public static boolean serverAvailable(String server) {
        try {
            String url = server.contains("://") ? server : GLOBAL_SESSION.HTTP_PROTOCOL + server + "/";
            final boolean[] available = {false};
            final CountDownLatch done = new CountDownLatch(1);
            probeClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                    available[0] = true;
                    done.countDown();
                }
            });
            done.await(7, TimeUnit.SECONDS);
            return available[0];
        } catch (Throwable ex) {
            return false;
        }
    }

    /** Empties the app's cache folder; errors are only printed. */
    public static void deleteCache(Context context) {
        try {
            File[] files = context.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) deleteFile(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageExisted(context, packageName);
    }

    /**
     * The bonded Bluetooth device with address mac (any case), or null when there is none, the
     * address is invalid or Bluetooth may not be used.
     */
    public static BluetoothDevice getBT_Device(Context context, String mac) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) return null;
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) return null;
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getAddress().equalsIgnoreCase(mac)) return device;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /** The attached USB device with these product and vendor ids (as stored in settings), or null. */
    public static UsbDevice getUSB_Device(Context context, String productId, String vendorId) {
        try {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (manager == null) return null;
            for (UsbDevice device : manager.getDeviceList().values()) {
                if (device.getProductId() == String2Int(productId) && device.getVendorId() == String2Int(vendorId)) {
                    return device;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    //*************FILES*********************

    /**
     * A file path for a picked document. A file:// uri gives its own path; any other uri is copied
     * into the cache folder and that copy's path is returned. "" when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        try {
            if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
            File copy = new File(context.getCacheDir(), "PRINT_FILE");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /** True when dir exists, creating it (and its parents) first when create is set. */
    public static boolean check_dir(String dir, boolean create) {
        File folder = new File(dir);
        if (folder.isDirectory()) return true;
        return create && folder.mkdirs();
    }

    /**
     * Writes html as text to dirPath/fileName as an A4 PDF, over as many pages as it needs. It
     * finishes before returning, because the caller reads the file straight after. Errors are
     * only printed, and then no file is written.
     */
    public static void createPdfFromHtml(String html, String dirPath, String fileName) {
        final int width = 595, height = 842, margin = 36;
        PdfDocument document = new PdfDocument();
        try {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(10);
            StaticLayout layout = new StaticLayout(Html.fromHtml(html == null ? "" : html), paint,
                    width - 2 * margin, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            int line = 0;
            int pageNo = 1;
            while (line < layout.getLineCount()) {
                int top = layout.getLineTop(line);
                int next = line + 1;
                while (next < layout.getLineCount() && layout.getLineBottom(next) - top <= height - 2 * margin) next++;
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, pageNo++).create());
                Canvas canvas = page.getCanvas();
                canvas.translate(margin, margin - top);
                canvas.clipRect(0, top, width - 2 * margin, layout.getLineBottom(next - 1));
                layout.draw(canvas);
                document.finishPage(page);
                line = next;
            }
            try (OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                document.writeTo(out);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            document.close();
        }
    }

    /** Asks the VM to collect garbage now. */
    public static void ForceGC() {
        System.gc();
    }
}
