// Stand-in for the vendor's Hisense HK716 device library (device not present here). The bound service answers as a
// connected HK716: it hands out its printer, cash box, customer display and card reader.
package com.hisense.pos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface hk716Api {
    Printer getPrinter() throws RemoteException;

    CashBox getCashBox() throws RemoteException;

    LD getLd() throws RemoteException;

    MagCard getMagCard() throws RemoteException;

    class Stub extends Binder implements hk716Api {
        private final Printer printer = new Printer();
        private final CashBox cashBox = new CashBox();
        private final LD ld = new LD();
        private final MagCard magCard = new MagCard();

        /** The service's own binder comes back as itself; any other binder stands for a connected HK716. */
        public static hk716Api asInterface(IBinder binder) {
            if (binder == null) return null;
            if (binder instanceof hk716Api) return (hk716Api) binder;
            return new Stub();
        }

        @Override
        public Printer getPrinter() {
            return printer;
        }

        @Override
        public CashBox getCashBox() {
            return cashBox;
        }

        @Override
        public LD getLd() {
            return ld;
        }

        @Override
        public MagCard getMagCard() {
            return magCard;
        }
    }
}
