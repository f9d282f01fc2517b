/*
 * Manages one GATT connection to a BLE card-reader module for bound clients. connect creates the
 * BluetoothGatt, and gattCallback turns connection changes, service discovery and notifications
 * into package-scoped broadcasts. After the services-discovered broadcast, callers check the
 * module type with get_connected_status, turn on notifications with enable_JDY_ble, then send
 * bytes to ffe1 or commands to ffe2. Every outgoing write, including the notification descriptor
 * write, goes through pendingWrites under its lock, because callers and the stack's callbacks may
 * run on different threads. close is the single teardown path, used by disconnect, by reconnecting
 * to a new address and by unbinding.
 */
package com.seltaza.igas.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.seltaza.igas.iccard.StringUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * JDY系列BLE读卡模块的GATT连接服务
 * <p>
 * The module serves ffe0 with ffe1 (data, notify) and, on JDY-06/08, ffe2 (module functions).
 * Connection state and notifications go out as broadcasts to this app only. GATT writes are
 * queued and sent one at a time, as each needs the write callback of the previous one.
 */
public class BluetoothGATTService extends Service {
    private static final String TAG = BluetoothGATTService.class.getSimpleName();

    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    /**
     * ffe1的通知数据
     */
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    /**
     * ffe2的通知数据
     */
    public static final String ACTION_DATA_AVAILABLE1 = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE1";
    /**
     * Carries the raw notification bytes as a byte array; connection-state broadcasts carry no
     * extra.
     */
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID FUNCTION_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor that enable_JDY_ble writes ENABLE_NOTIFICATION_VALUE to, so the module starts
     * sending notifications on that characteristic.
     */
    private static final UUID NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * 每包最多20字节
     */
    private static final int PACKET_SIZE = 20;

    /**
     * Returned from onBind so a client in the same process can call getService and then call
     * methods directly.
     */
    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Address bluetoothGatt was created for; connect compares against it to choose between
     * reconnecting and starting over, and close resets it to null.
     */
    private String deviceAddress;

    /**
     * Pending writes, each {characteristic or descriptor, value}.
     */
    private final LinkedList<Object[]> pendingWrites = new LinkedList<>();
    /**
     * True while the stack has accepted a write and its callback has not yet arrived; read and
     * changed only while holding the pendingWrites lock.
     */
    private boolean writing;

    public class LocalBinder extends Binder {
        public BluetoothGATTService getService() {
            return BluetoothGATTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client unbinds, the connection is torn down and pending writes are
        // dropped, so a later bind starts with no GATT.
        close();
        return super.onUnbind(intent);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the connected and disconnected states broadcast; intermediate states are
            // ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED, null);
                // Discovery starts right after connecting; getCharacteristic finds ffe0 only after
                // onServicesDiscovered has run.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_GATT_SERVICES_DISCOVERED, null);
            } else {
                // A failed discovery sends no broadcast, only this log line.
                Log.w(TAG, "onServicesDiscovered: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are routed by characteristic: ffe1 goes out as ACTION_DATA_AVAILABLE,
            // ffe2 as ACTION_DATA_AVAILABLE1, and any other characteristic is dropped.
            if (DATA_UUID.equals(characteristic.getUuid())) {
                broadcast(ACTION_DATA_AVAILABLE, characteristic.getValue());
            } else if (FUNCTION_UUID.equals(characteristic.getUuid())) {
                broadcast(ACTION_DATA_AVAILABLE1, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Status is not inspected, so any completed write, successful or not, releases the
            // queue for the next entry.
            writeNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            writeNext();
        }
    };

    private void broadcast(String action, byte[] data) {
        Intent intent = new Intent(action);
        // The reader's receiver is not exported, so the broadcast stays inside this app.
        intent.setPackage(getPackageName());
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        sendBroadcast(intent);
    }

    public boolean initialize() {
        // Adapter is looked up once and cached; later calls only report whether it exists. Returns
        // false when there is no Bluetooth manager or adapter.
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                bluetoothAdapter = manager.getAdapter();
            }
        }
        return bluetoothAdapter != null;
    }

    /**
     * 连接设备，结果以广播返回
     */
    public boolean connect(String address) {
        // Does nothing and returns false until initialize has found an adapter.
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        // Same address with a live GATT object asks the stack to reconnect it instead of creating
        // a new one; the queue is left as it is.
        if (bluetoothGatt != null && address.equals(deviceAddress)) {
            return bluetoothGatt.connect();
        }
        // Any previous connection is torn down first, so only one BluetoothGatt exists at a time.
        close();
        // autoConnect false makes a direct connection attempt; the outcome arrives through
        // gattCallback as broadcasts.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        deviceAddress = address;
        return bluetoothGatt != null;
    }

    /**
     * Closes the connection at once; no disconnected broadcast follows a disconnect asked for here.
     */
    public void disconnect() {
        close();
    }

    private void close() {
        // Queue and flag are reset under the lock, so a write callback racing with close finds
        // nothing to send.
        synchronized (pendingWrites) {
            pendingWrites.clear();
            writing = false;
        }
        if (bluetoothGatt != null) {
            // close after disconnect releases the client and stops its callbacks; nulling the
            // field makes getCharacteristic and writeNext treat the service as unconnected.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        deviceAddress = null;
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    /**
     * 2：JDY-06、JDY-08（有ffe1和ffe2），1：JDY-09、JDY-10（只有ffe1），0：不是JDY模块
     */
    public int get_connected_status(List<BluetoothGattService> gattServices) {
        // Returns on the first ffe0 service that has ffe1. For example, ffe0 with ffe1 and ffe2
        // gives 2, with ffe1 alone gives 1, and an ffe0 lacking ffe1 is skipped.
        for (BluetoothGattService service : gattServices) {
            if (SERVICE_UUID.equals(service.getUuid()) && service.getCharacteristic(DATA_UUID) != null) {
                return service.getCharacteristic(FUNCTION_UUID) != null ? 2 : 1;
            }
        }
        return 0;
    }

    /**
     * 打开通知，0：ffe1数据通道，1：ffe2功能通道
     */
    public void enable_JDY_ble(int p) {
        // Any p other than 0 picks ffe2. Nothing happens if not connected or if the characteristic
        // is missing.
        BluetoothGattCharacteristic characteristic = getCharacteristic(p == 0 ? DATA_UUID : FUNCTION_UUID);
        if (characteristic == null) {
            return;
        }
        // This enables delivery on the phone side; the module starts sending only after the
        // descriptor write below, which is queued like data writes.
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(NOTIFY_DESCRIPTOR_UUID);
        if (descriptor != null) {
            write(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /**
     * 发送数据到ffe1，isString为false时data为16进制字符串。返回发送的字节数，未连接返回-1
     */
    public int sendData(String data, boolean isString) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(DATA_UUID);
        if (characteristic == null) {
            return -1;
        }
        // Text uses the platform default charset; hex text goes through StringUtils.hexToBytes, so
        // "0A1B" is meant to become two bytes.
        byte[] bytes = isString ? data.getBytes() : StringUtils.hexToBytes(data);
        // Chunks are queued in order. For example, 45 bytes go out as 20, 20 and 5 (i = 0, 20, 40,
        // the last ending at min(45, 60) = 45). The return value counts queued bytes, not
        // confirmed ones.
        for (int i = 0; i < bytes.length; i += PACKET_SIZE) {
            write(characteristic, Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + PACKET_SIZE)));
        }
        return bytes.length;
    }

    /**
     * 写模块功能指令到ffe2
     */
    public void function_data(byte[] data) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(FUNCTION_UUID);
        // Skipped silently when not connected, or on modules without ffe2 (get_connected_status
        // 1).
        if (characteristic != null) {
            write(characteristic, data);
        }
    }

    /**
     * 设置APP连接密码：E555加密码的ASCII
     */
    public void set_APP_PASSWORD(String password) {
        StringBuilder cmd = new StringBuilder("E555");
        // Each password byte becomes two uppercase hex digits. For example, "12" gives "E5553132",
        // which is parsed back into the bytes E5 55 31 32.
        for (byte b : password.getBytes()) {
            cmd.append(String.format("%02X", b & 0xFF));
        }
        function_data(StringUtils.hexToBytes(cmd.toString()));
    }

    /**
     * Blocks the calling thread for ms milliseconds; on interruption the stack trace is printed
     * and the method returns early.
     */
    public void Delay_ms(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when not connected, before discovery has found ffe0, or when ffe0 lacks the
     * requested characteristic.
     */
    private BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        if (bluetoothGatt == null) {
            return null;
        }
        BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void write(Object target, byte[] value) {
        // Every entry is queued. A write starts at once only when none is in flight; otherwise the
        // pending callback's writeNext picks it up.
        synchronized (pendingWrites) {
            pendingWrites.add(new Object[]{target, value});
            if (writing) {
                return;
            }
        }
        writeNext();
    }

    /**
     * Starts the next queued write; a write the stack refuses is dropped.
     */
    private void writeNext() {
        synchronized (pendingWrites) {
            // Cleared first because this runs from the callback of the write that just finished.
            writing = false;
            while (!pendingWrites.isEmpty() && bluetoothGatt != null) {
                Object[] op = pendingWrites.poll();
                // The value is set on the shared characteristic or descriptor object only now,
                // just before its write, so queued chunks for the same characteristic do not
                // overwrite each other while waiting.
                if (op[0] instanceof BluetoothGattDescriptor) {
                    BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) op[0];
                    descriptor.setValue((byte[]) op[1]);
                    writing = bluetoothGatt.writeDescriptor(descriptor);
                } else {
                    BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) op[0];
                    characteristic.setValue((byte[]) op[1]);
                    writing = bluetoothGatt.writeCharacteristic(characteristic);
                }
                // Stops after the first write the stack accepts; a refused one leaves writing
                // false and the loop tries the next entry.
                if (writing) {
                    return;
                }
            }
        }
    }
}
