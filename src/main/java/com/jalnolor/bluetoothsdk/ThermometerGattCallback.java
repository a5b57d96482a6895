/*
 * Runs one Bluetooth LE connection to a thermometer. On connect it picks a device type from the
 * device name, looks up that type's service, subscribes to notifications and then drives a command
 * queue whose replies come back as notifications, reads or write confirmations. Callers add
 * numbered commands with sendDeviceCommand. sendNextQueuedCommand takes them out oldest first and
 * handleDeviceCommand writes them; each reply handler reports to the listener and usually releases
 * the next command. The queue, commandBusy and deviceVersion are shared by every callback, and
 * firmware updates run as callback chains through OadUtil and AkyOtaUtil.
 */
package com.jalnolor.bluetoothsdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.OadFile;
import com.jalnolor.bluetoothsdk.model.OtaFile;
import com.jalnolor.bluetoothsdk.model.ScPeripheralData;
import com.jalnolor.bluetoothsdk.util.AkyOtaUtil;
import com.jalnolor.bluetoothsdk.util.BleParam;
import com.jalnolor.bluetoothsdk.util.BleTools;
import com.jalnolor.bluetoothsdk.util.BleUtils;
import com.jalnolor.bluetoothsdk.util.DateUtil;
import com.jalnolor.bluetoothsdk.util.LogUtils;
import com.jalnolor.bluetoothsdk.util.OadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * 所有BluetoothGattCallback的回调处理
 */

public class ThermometerGattCallback extends BluetoothGattCallback {

	/**
	 * Last state passed to onConnectionStateChange; sendDeviceCommand accepts commands only while
	 * it is CONNECTED or CONNECTING.
	 */
	private int connectState = BluetoothProfile.STATE_DISCONNECTED;
	private String firmwareVersion;
	/**
	 * Stays 0 until a version reply sets it. While it is 0, sendDeviceCommand marks the queue busy
	 * for every command except 5. For type 1 it also selects the characteristic and format used
	 * for unit, temperature and ACK.
	 */
	private int deviceVersion; // 设备硬件版本
	private BluetoothGattCharacteristic tempCharacteristic;// 温度数据特征值
	private BluetoothGattCharacteristic ackCharacteristic; // 主控制特征值
	private BluetoothGattCharacteristic timeSyncCharacteristic; // 同步时间特征值
	private BluetoothGattCharacteristic tempUnitCharacteristic;// 体温单位特征值
	private BluetoothGattCharacteristic firmwareVersionCharacteristic; // 固件版本特征值
	private BluetoothGattCharacteristic ewqTempCharacteristic; // ewq体温数据特征值
	private BluetoothGattCharacteristic ewqFirmVerCharacteristic; // ewq固件版本特征值
	private BluetoothGattCharacteristic akySendCharacteristic; // aky写数据特征值
	private BluetoothGattCharacteristic akyReceiveCharacteristic; // aky接收数据特征值
	public BluetoothGattCharacteristic oadHeadCharacteristic; // oad请求特征值
	public BluetoothGattCharacteristic oadBlockCharacteristic; // oad请求特征值
	private BluetoothGattCharacteristic ljCharacteristic; // lj设备的请求特征值
	private BluetoothGattCharacteristic ljDataCharacteristic; // lj设备的数据特征值
	private BluetoothGattCharacteristic ifeverNotifyCharacteristic; // ifever 定义的数据特征值
	private BluetoothGattCharacteristic ifeverVerifyCharacteristic; // ifever 定义的数据特征值
	private BluetoothGattCharacteristic ifeverTempCharacteristic; // ifever 定义的数据特征值
	private BluetoothGattCharacteristic ifeverDataCharacteristic; // ifever 定义的数据特征值
	private BluetoothGattCharacteristic ifeverHistoryCharacteristic; // ifever 定义的数据特征值

	/**
	 * Set on connect and nulled on disconnect, on failed discovery or on a rejected type-7
	 * verification; getConnectState and handleDeviceCommand treat null as disconnected.
	 */
	private BluetoothGatt gatt;
	private boolean celsiusUnit; // 温度单位
	private String deviceAddress;// 设备的mac地址
	private String deviceName; // 设备名称
	private DeviceDataListener listener;
	private Config config;
	/**
	 * Worked out from the device name on each connect; nearly every callback branches on it, and 0
	 * or 2 makes sendDeviceCommand reject every command.
	 */
	private int deviceType;// 设备类型

	/**
	 * Command most recently passed to handleDeviceCommand; write failures and end-of-history
	 * replies are reported under this number because they carry none of their own.
	 */
	private int currentCommand;
	private BleCommandData currentData;
	/**
	 * Pending commands in insertion order, keyed by command number, so a command that is already
	 * waiting is not added again and the data queued first is the data that gets sent.
	 */
	private LinkedHashMap<Integer, BleCommandData> commandQueue = new LinkedHashMap<>();
	/**
	 * True while a command waits for its reply; sendDeviceCommand starts the queue only when it is
	 * false, and sendNextQueuedCommand clears it before taking the next entry.
	 */
	private boolean commandBusy = false;
	/**
	 * Byte stream for type 5, where one notification may hold part of a packet or several 16-byte
	 * packets; parseRecvBuffer takes packets from its front.
	 */
	private List<Byte> recvBuffer = new ArrayList<>();
	/**
	 * Posted 3 s later by parseRecvBuffer when at least one more full packet is left, so stacked
	 * packets are handled one per call.
	 */
	private Runnable bufferRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtils.d("自动处理下一条指令数据");
			parseRecvBuffer();
		}
	};
	private Handler handler;
	/**
	 * Set when sendNextQueuedCommand has posted a delayed dispatch and cleared when
	 * handleDeviceCommand runs it; while it is set, more sendNextQueuedCommand calls retry every
	 * 100 ms instead of taking a second entry.
	 */
	private boolean waitingForHandler = false; // 当前是否正在等待handler结果返回

	/**
	 * Holds an 8-byte half packet from type 4 until the next notification arrives.
	 */
	private byte[] pendingPacket; // 等待合并的分包
	// OAD升级使用
	private OadUtil oadUtil;
	/**
	 * Counts successful CCC writes for type 7, so each descriptor callback knows which channel to
	 * subscribe next.
	 */
	private int descriptorIndex; // 订阅通道
	private AkyOtaUtil akyOtaUtil; // OTA升级
	/**
	 * Shared by OAD and OTA progress reports to limit how often they reach the listener.
	 */
	private long lastProgressTime; // 上次进度通知时间

	/**
	 * Only stores the arguments; per-connection fields are filled by onConnectionStateChange.
	 * config may be null, which the ACK checks allow for.
	 */
	public ThermometerGattCallback(Config config, DeviceDataListener listener) {
		this.listener = listener;
		this.config = config;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		super.onConnectionStateChange(gatt, status, newState);
		// The state is stored before anything else, so sendDeviceCommand calls made later in this
		// chain already see CONNECTED.
		this.connectState = newState;

		// 重置缓存数据
		recvBuffer.clear();
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			LogUtils.d("The device is connected");
			// On connect, BleUtils.reset() runs, the address and name are captured and the channel
			// counter is zeroed before discovery starts; setup continues in onServicesDiscovered.
			BleUtils.reset();
			BluetoothDevice device = gatt.getDevice();
			deviceAddress = device.getAddress();
			deviceName = device.getName();
			this.gatt = gatt;
			this.descriptorIndex = 0;
			deviceType = BleTools.getDeviceType(deviceName);
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			LogUtils.d("The device has been disconnected");
			// Types 4 and 5 send history in several packets. Any records already collected are
			// passed to the listener here, so records that arrived before the link dropped are not
			// held back.
			if (BleUtils.receiveTempNum > 0 && (deviceType == 4 || deviceType == 5)) {
				reportReceivedTemps();
			}

			// Queued commands belong to the closed link and are dropped; commandBusy is cleared so
			// a new connection can send at once.
			commandQueue.clear();
			commandBusy = false;
			// The stored GATT object is released when present, otherwise the one passed to this
			// callback is.
			if (this.gatt != null) {
				this.gatt.close();
				this.gatt.disconnect();
				this.gatt = null;
			} else {
				gatt.disconnect();
				gatt.close();
			}
		}

		// The listener receives the raw new state in every case, after the cleanup above.
		if (listener != null) {
			listener.onConnectionStateChange(newState);
		}
	}

	/**
	 * 上传已收到的历史数据到APP
	 */
	private void reportReceivedTemps() {
		// Turns the BleUtils records into ScPeripheralData tagged type 1 and sorts them oldest
		// first by date. An empty list is still delivered, so the listener learns that the
		// transfer ended.
		ScPeripheralData bleData;
		List<ScPeripheralData> bleDataList = new ArrayList<>();
		ArrayList<BleUtils.Data> datas = BleUtils.getRecTemps();
		for (int i = 0; i < datas.size(); i++) {
			bleData = new ScPeripheralData(datas.get(i).getDateTime(), datas.get(i).getData().doubleValue());
			bleData.setType(1);
			bleDataList.add(bleData);
		}

		if (bleDataList.isEmpty()) {
			LogUtils.d("The aky thermometer does not have any temperature...");
		} else {
			Collections.sort(bleDataList, new Comparator<ScPeripheralData>() {

				@Override
				public int compare(ScPeripheralData bleData1, ScPeripheralData bleData2) {
					return bleData1.getDate().compareTo(bleData2.getDate());
				}
			});
		}

		if (listener != null) {
			listener.onReceiveData(bleDataList);
		}
	}

	/**
	 * 设备查找到服务列表回调
	 *
	 * @param gatt   被调用的Gatt对象
	 * @param status 查找结果返回值,此处应判断GATT_SUCCESS
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// A failed discovery closes the link and reports DISCONNECTED to the listener directly;
		// the queue is not cleared on this path.
		super.onServicesDiscovered(gatt, status);
		LogUtils.d("onServicesDiscovered status:" + status);
		if (status != BluetoothGatt.GATT_SUCCESS) {
			LogUtils.d("The device onServicesDiscovered has been " + status);

			// 关闭服务发现返回异常的连接并抛出异常信息
			if (this.gatt != null) {
				this.gatt.close();
				this.gatt.disconnect();
				this.gatt = null;
			}

			if (listener != null) {
				listener.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED);
			}
			return;
		}

		if (status == BluetoothGatt.GATT_SUCCESS) {
			// 开启属性读取和回调监听
			BluetoothGattService bluetoothGattService = null;

			// Each supported type maps to one service UUID. Any other type leaves it null, so the
			// method returns below without subscribing to anything, and no command ever starts.
			String serviceUuid = null;
			if (deviceType == 4 || deviceType == 5) {
				serviceUuid = BleParam.AKY_THERMOMETER_SERVICE_UUID;
			} else if (deviceType == 6) {
				serviceUuid = "00005500-D102-11E1-9B23-00025B00A5A5";
			} else if (deviceType == 3) {
				serviceUuid = BleParam.EWQ_THERMOMETER_SERVICE_UUID;
			} else if (deviceType == 1) {
				serviceUuid = BleParam.BLE_THERMOMETER_SERVICE_UUID;
			} else if (deviceType == 7) {
				serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
			}

			// 获取服务
			if (serviceUuid != null) {
				bluetoothGattService = gatt.getService(UUID.fromString(serviceUuid));
			}

			LogUtils.i(" bluetoothGattService = " + (bluetoothGattService == null));

			// Without the expected service no characteristic field is set, so later commands for
			// this type fall into their null-characteristic branches.
			if (null == bluetoothGattService) {
				//不支持该蓝牙协议
				return;
			}

			if (deviceType == 4 || deviceType == 5) {// aky体温计

				// Only the receive channel is subscribed. When the subscription completes,
				// onDescriptorWrite queues the version request (5) that starts the command chain.
				akySendCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(BleParam.AKY_SEND_UUID));
				akyReceiveCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(BleParam.AKY_RECEIVE_UUID));

				// 提前开启属性监听，方便以后操作
				BleUtils.requestNotificationOrIndication(gatt, akyReceiveCharacteristic);
			} else if (deviceType == 6) {// lj体温仪

				// Type 6 writes requests to one characteristic and receives data on the other;
				// only the data one is subscribed.
				ljCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00005502-D102-11E1-9B23-00025B00A5A5")); // 请求和发送数据
				ljDataCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("00005501-D102-11E1-9B23-00025B00A5A5")); // 接收数据
				BleUtils.requestNotificationOrIndication(gatt, ljDataCharacteristic);
			} else if (deviceType == 3) {// ewq体温仪

				ewqFirmVerCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(BleParam.EWQ_FMW_VERSION_CHAR_UUID));
				ewqTempCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000FEC8-FEBA-F1F1-99C0-7E0CE07D0C03"));
				// Subscribing to the temperature characteristic is what leads onDescriptorWrite to
				// queue the version request.
				BleUtils.requestNotificationOrIndication(gatt, ewqTempCharacteristic);
			} else if (deviceType == 7) {// iFever体温仪

				// Five channels are stored but only the first is subscribed here.
				// onDescriptorWrite subscribes the temperature and data channels one at a time
				// after it.
				ifeverNotifyCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")); // 连接验证返回数据
				ifeverVerifyCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")); // 连接验证写数据
				ifeverTempCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")); // 历史、即时体温数据
				ifeverDataCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")); // 动态体温数据
				ifeverHistoryCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb")); // 用户发送操作命令
				BleUtils.requestNotificationOrIndication(gatt, ifeverNotifyCharacteristic);
			} else if (deviceType == 1) {// 体温仪
				// Type 1 scans the characteristics of every discovered service, not only the one
				// looked up above, and subscribes four of them. Each completed subscription makes
				// onDescriptorWrite queue command 5, which is added only if it is not already
				// waiting.
				for (BluetoothGattService gattService : gatt.getServices()) {
					for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattService.getCharacteristics()) {
						String uuid = bluetoothGattCharacteristic.getUuid().toString();
						if (BleParam.TEMP_CHAR_UUID.equalsIgnoreCase(uuid)) {
							tempCharacteristic = bluetoothGattCharacteristic;

							// 提前开启属性监听，方便以后操作
							BleUtils.requestNotificationOrIndication(gatt, bluetoothGattCharacteristic);
						} else if (BleParam.ACK_CHAR_UUID.equalsIgnoreCase(uuid)) {
							ackCharacteristic = bluetoothGattCharacteristic;

							// 提前开启属性监听，方便以后操作
							BleUtils.requestNotificationOrIndication(gatt, bluetoothGattCharacteristic);
						} else if (BleParam.TIME_SYNC_UUID.equalsIgnoreCase(uuid)) {
							timeSyncCharacteristic = bluetoothGattCharacteristic;

							// 提前开启属性监听，方便以后操作
							BleUtils.requestNotificationOrIndication(gatt, bluetoothGattCharacteristic);
						} else if (BleParam.TEMP_UNIT_UUID.equalsIgnoreCase(uuid)) {
							tempUnitCharacteristic = bluetoothGattCharacteristic;

							// 提前开启属性监听，方便以后操作
							BleUtils.requestNotificationOrIndication(gatt, bluetoothGattCharacteristic);
						} else if (BleParam.FIRMWAREVERSION_CHAR_UUID.equalsIgnoreCase(uuid)) {
							firmwareVersionCharacteristic = bluetoothGattCharacteristic;
						} else if ("f000ffc1-0451-4000-b000-000000000000"
								.equalsIgnoreCase(bluetoothGattCharacteristic.getUuid().toString())) {
							// The OAD head and block characteristics are stored without
							// subscribing; commands 19 and 20 subscribe them when an image query
							// or upload is requested.
							oadHeadCharacteristic = bluetoothGattCharacteristic;
						} else if ("f000ffc2-0451-4000-b000-000000000000"
								.equalsIgnoreCase(bluetoothGattCharacteristic.getUuid().toString())) {
							oadBlockCharacteristic = bluetoothGattCharacteristic;
						}
					}
				}
			}
		}
	}

	/**
	 * 设备的属性监听关闭或开启回调
	 *
	 * @param gatt                 被调用的gatt设备对象
	 * @param descriptor           被监听的属性对象
	 * @param intState             开启或关闭的状态,BluetoothGatt.GATT_SUCCESS为成功
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int intState) {
		super.onDescriptorWrite(gatt, descriptor, intState);
		String descriptorUuid = descriptor.getUuid().toString();
		// Only CCC descriptor writes are acted on: each one marks a completed subscription and
		// picks the next step for the device type.
		if (BleParam.DESC_CCC.toString().equalsIgnoreCase(descriptorUuid)) {
			LogUtils.d("requestIndication end!");
			if (deviceType == 4 || deviceType == 5) {

				// For types 4 and 5, the SPOTA status subscription comes from
				// AkyOtaUtil.enableNotifications, so this is the second step of an OTA.
				// setSpotaMemDev continues it, and the device's answers arrive in
				// handleSpotaStatus. Any other subscription queues the version request.
				if(descriptor.getCharacteristic().getUuid().equals(BleParam.SPOTA_SERV_STATUS_UUID)) {
					LogUtils.i("characteristic enableNotifications 结束!");
					akyOtaUtil.setSpotaMemDev(deviceName);
				} else {
					sendDeviceCommand(5);
				}
			} else if (deviceType == 1) {
				// Subscribing the OAD head (command 19) leads to the image-type request, whose
				// reply is handled in onCharacteristicChanged. Subscribing the OAD block (command
				// 20) starts the upload by sending the image header.
				if (oadHeadCharacteristic != null && descriptor.getCharacteristic().getUuid().equals(oadHeadCharacteristic.getUuid())) {
					LogUtils.i("ww----oadHeadReqCharacteristic requestIndication 结束!");
					BleUtils.sendGetOadImgType(this.gatt, oadHeadCharacteristic);
				} else if (oadBlockCharacteristic != null && descriptor.getCharacteristic().getUuid().equals(oadBlockCharacteristic.getUuid())) {
					LogUtils.i("ww----oadBlockReqCharacteristic requestIndication 结束!");
					oadUtil.sendOadHead();
				} else {
					sendDeviceCommand(5);
				}
			} else if (deviceType == 3) {
				sendDeviceCommand(5);
			} else if (deviceType == 7) {
				// 依次开启各通道的通知
				if (intState == BluetoothGatt.GATT_SUCCESS) {
					descriptorIndex += 1;
				}
				if (descriptorIndex == 0) {
					BleUtils.requestNotification(gatt, ifeverNotifyCharacteristic);
				} else if (descriptorIndex == 1) {
					BleUtils.requestNotification(gatt, ifeverTempCharacteristic);
				} else if (descriptorIndex == 2) {
					BleUtils.requestNotification(gatt, ifeverDataCharacteristic);
				} else if (descriptorIndex == 3) {
					// With all three channels on, a fixed version is reported. deviceVersion is
					// set before command 21 is queued, because sendDeviceCommand holds back non-5
					// commands while it is 0.
					firmwareVersion = "1.0.0";
					LogUtils.d("version: " + firmwareVersion);
					deviceVersion = BleTools.getDeviceHardVersion(deviceType, firmwareVersion);
					listener.onReceiveCommandData(5, 0, firmwareVersion);
					sendDeviceCommand(21);
				}
			} else if (deviceType == 6) {
				// Type 6 asks for data (22) as soon as its data channel is subscribed.
				sendDeviceCommand(22);
			}
		}
	}

	/**
	 * 读取属性对象的回调结果
	 *
	 * @param gatt           被调用的gatt设备对象
	 * @param characteristic 读取默写特征值的对象
	 * @param status         读取结果状态
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicRead(gatt, characteristic, status);
		String uuid = characteristic.getUuid().toString();

		// A read without a value is reported as a failed version request (5, -1), whatever
		// characteristic was read.
		if (characteristic.getValue() == null) {
			listener.onReceiveCommandData(5, -1, "");
			return;
		}

		if (deviceType == 3) {
			if (BleParam.EWQ_FMW_VERSION_CHAR_UUID.equalsIgnoreCase(uuid)) {

				String versionCode = BleUtils.getFirmVer(characteristic.getValue());
				LogUtils.d("version + " + versionCode);
				// The version sets deviceVersion, which lifts the gate in sendDeviceCommand.
				// commandBusy is still true from command 5, so sendDeviceCommand(6) only queues,
				// and the explicit sendNextQueuedCommand then starts it.
				firmwareVersion = versionCode;
				deviceVersion = BleTools.getDeviceVersion(firmwareVersion);
				listener.onReceiveCommandData(5, 0, versionCode);
				sendDeviceCommand(6);
				sendNextQueuedCommand();
			}
		} else if (deviceType == 1) {
			if (BleParam.FIRMWAREVERSION_CHAR_UUID.equalsIgnoreCase(uuid)) {
				String versionCode = BleUtils.getFirmVer(characteristic.getValue());
				LogUtils.d("version: " + versionCode);
				firmwareVersion = versionCode;
				deviceVersion = BleTools.getDeviceVersion(firmwareVersion);
				listener.onReceiveCommandData(5, 0, versionCode);
				// After the type-1 version, time sync (2), battery (4) and temperature (6) are
				// queued in that order. They then run one at a time, each released by its own
				// reply.
				sendDeviceCommand(2);
				sendDeviceCommand(4);
				sendDeviceCommand(6);
				sendNextQueuedCommand();
			}
		}
	}

	/**
	 * 写入对应的属性对象结果
	 *
	 * @param gatt           被调用的gatt设备对象
	 * @param characteristic 写入数据的属性对象
	 * @param status         写入结果状态
	 */
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
		String uuid = characteristic.getUuid().toString();
		characteristic.getValue();

		// The copy is only used to silence the success log during an OAD upload (20), where every
		// block write ends here.
		int command = currentCommand;
		if (status == BluetoothGatt.GATT_SUCCESS) {// 0
			if (command != 20) {
				LogUtils.i("write succeeded");
			}

			// Types 4 and 5 continue the OTA here. The GPIO map write leads to the patch length
			// write, which leads to handleNextBlock. Each patch data write then sends the next
			// chunk while getChunkCounter is not -1, and the end of a block arrives as a SPOTA
			// status notification.
			if (deviceType == 4 || deviceType == 5) {
				if(characteristic.getUuid().equals(BleParam.SPOTA_GPIO_MAP_UUID)) {
					akyOtaUtil.setPatchLength();
				} else if (characteristic.getUuid().equals(BleParam.SPOTA_PATCH_LEN_UUID)) {
					akyOtaUtil.handleNextBlock();
				} else if(characteristic.getUuid().equals(BleParam.SPOTA_PATCH_DATA_UUID) && akyOtaUtil.getChunkCounter() != -1) {
					akyOtaUtil.sendBlock();
				}
			} else if (deviceType == 1) {
				// During an OAD (command 20) on type 1, a confirmed write to either OAD
				// characteristic sends the next block. A false return from sendNextBlock is
				// reported as failure (20, 24) and releases the queue.
				if ("f000ffc1-0451-4000-b000-000000000000".equalsIgnoreCase(uuid)) {
					if (currentCommand == 20) {
						if (!oadUtil.sendNextBlock()) {
							listener.onReceiveCommandData(20, 24, "");
							sendNextQueuedCommand();
							return;
						}
					}
				} else if ("f000ffc2-0451-4000-b000-000000000000".equalsIgnoreCase(uuid)
						&& oadUtil.getCurrentIndex() <= oadUtil.getnBlock()) {
					if (!oadUtil.sendNextBlock()) {
						listener.onReceiveCommandData(20, 24, "");
						sendNextQueuedCommand();
						return;
					} else {
						// Once the index passes the block count, completion is reported as code 23
						// with "100"; the queue is not released on this path.
						if (oadUtil.getCurrentIndex() > oadUtil.getnBlock()) {
							listener.onReceiveCommandData(20, 23, "100");
						}
					}
				}
			}
		} else {
			// A failed write is reported as failure of the current command. For type 7 the same
			// characteristic is written again after 2 s.
			LogUtils.e("write failed: " + status);
			listener.onReceiveCommandData(currentCommand, -1, "");

			if(deviceType == 7) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				gatt.writeCharacteristic(characteristic);
			}
		}
	}

	/**
	 * 蓝牙属性有变化的回调
	 *
	 * @param gatt           被调用的gatt设备对象
	 * @param characteristic 发生变化的属性对象
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		String uuid = characteristic.getUuid().toString();
		byte[] data = characteristic.getValue();
		if (deviceType == 4 || deviceType == 5) {
			if (BleParam.AKY_RECEIVE_UUID.equalsIgnoreCase(uuid)) {
				LogUtils.d("data.length:" + data.length);
				if (deviceType == 4) {
					// Type 4 may split a 16-byte packet into two 8-byte notifications. A stored
					// 8-byte fragment that begins with 90, followed by a new 8-byte one, is joined
					// into a 16-byte packet. If the stored fragment does not begin with 90, it is
					// dropped and the new one is stored in its place.
					if (pendingPacket != null && pendingPacket.length == 8 && data.length == 8) { // 处理分包数据合并
						if (pendingPacket[0] == 90) {
							// 合并
							byte[] combinedData = new byte[pendingPacket.length + data.length];
							System.arraycopy(pendingPacket, 0, combinedData, 0, pendingPacket.length);
							System.arraycopy(data, 0, combinedData, pendingPacket.length, data.length);
							LogUtils.d("分包data1:" + BleUtils.byteArrayToHexStr(pendingPacket));
							LogUtils.d("分包data2:" + BleUtils.byteArrayToHexStr(data));
							LogUtils.d("合包后data:" + BleUtils.byteArrayToHexStr(combinedData));
							data = combinedData;
						} else {
							LogUtils.d("丢弃上次分包data:" + BleUtils.byteArrayToHexStr(pendingPacket));
							LogUtils.d("出现分包data:" + BleUtils.byteArrayToHexStr(data));
							pendingPacket = data;
							return;
						}
					} else if (data.length == 8) { // 判断是否是数据分包
						LogUtils.d("出现分包data:" + BleUtils.byteArrayToHexStr(data));
						pendingPacket = data;
						return;
					} else if (data.length == 24 && data[0] == 90) { // 只取前16个字节
						LogUtils.d("出现分包data:" + BleUtils.byteArrayToHexStr(data));
						byte[] headData = new byte[16];
						System.arraycopy(data, 0, headData, 0, 16);
						LogUtils.d("新包data:" + BleUtils.byteArrayToHexStr(headData));
						data = headData;
					}
					// Every path that reaches here uses up or ignores the stored fragment, so it
					// is cleared before the packet is handled.
					pendingPacket = null;

					handleAkyPacket(data);
				} else {
					// Type 5 appends every byte to recvBuffer; parseRecvBuffer then takes at most
					// one 16-byte packet per call.
					for (int i = 0; i < data.length; i++) { // 处理粘包
						recvBuffer.add(data[i]);
					}

					parseRecvBuffer();
				}
			} else if(characteristic.getUuid().equals(BleParam.SPOTA_SERV_STATUS_UUID)) {
				handleSpotaStatus(characteristic);
			}
		} else if (deviceType == 1) {
			// The time-sync notification counts as success of command 2 without its content being
			// checked.
			if (BleParam.TIME_SYNC_UUID.equalsIgnoreCase(uuid)) {
				LogUtils.d("Succeeded of sync time");
				listener.onReceiveCommandData(2, 0, "");
				sendNextQueuedCommand();// 成功，则发送下一个
			} else if (BleParam.TEMP_UNIT_UUID.equalsIgnoreCase(uuid)) {
				LogUtils.d("End of sync unit");
				// The unit reply is checked by BleUtils. Either way it completes command 17 and
				// releases the queue.
				if (BleUtils.syncTempUnitSucc(characteristic.getValue())) {
					LogUtils.d("Sync unit success");
					listener.onReceiveCommandData(17, 0, "");
				} else {
					listener.onReceiveCommandData(17, -1, "");
				}
				sendNextQueuedCommand();// 成功，则发送下一个
			} else if (BleParam.TEMP_CHAR_UUID.equalsIgnoreCase(uuid)) {
				List<ScPeripheralData> bleDataLis = new ArrayList<>();
				int needbleDatas = 0;
				// For version 1 the expected record count is read as unsigned 32-bit at offset 1
				// of the temperature characteristic. Other versions pass 0 and leave the
				// completion decision to BleUtils.
				if (deviceVersion == 1) {
					needbleDatas = tempCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
				} else {
					needbleDatas = 0;
				}

				// Set on every temperature notification, so new commands only queue during a
				// multi-notification transfer. The queue moves on again when handleACKCharResponse
				// returns true on the ACK channel.
				commandBusy = true;
				if (BleUtils.isTempRecComplete(deviceVersion, characteristic.getValue(), needbleDatas)) {
					// 自动发送ACK
					ScPeripheralData bleData;
					ArrayList<BleUtils.Data> datas = BleUtils.getRecTemps();
					for (int i = 0; i < datas.size(); i++) {
						bleData = new ScPeripheralData(datas.get(i).getDateTime(), datas.get(i).getData().doubleValue());
						bleDataLis.add(bleData);
					}

					// Versions other than 1 are acknowledged automatically unless config asks the
					// caller to do it. handleDeviceCommand(-1) is called directly, bypassing the
					// queue, with the record count as param1.
					if (deviceVersion != 1 && !(config != null && config.isForceOutsideSendAck())) { // 当不是一代机型的情况下自动发送ACK
						BleCommandData bleCommandData = new BleCommandData();
						bleCommandData.setParam1(bleDataLis.size());
						handleDeviceCommand(-1, bleCommandData);
					}
					listener.onReceiveData(bleDataLis);
					listener.onReceiveCommandData(6, 0, "");
				}
			} else if (BleParam.ACK_CHAR_UUID.equalsIgnoreCase(uuid)) {
				// BleUtils parses the ACK reply and reports to the listener; only a true return
				// releases the queue.
				if (BleUtils.handleACKCharResponse(deviceVersion, characteristic.getValue(), listener)) {
					sendNextQueuedCommand();
				}
			} else if ("f000ffc1-0451-4000-b000-000000000000".equalsIgnoreCase(uuid)) {
				LogUtils.i("ww-----onCharacteristicChanged OAD_REQUEST!+" + BleUtils.byteArrayToHexStr(characteristic.getValue()));
				// The first two bytes are combined little-endian and cast to byte, which keeps
				// only the low byte, then reduced to 0 or 1. Example: [0x00, 0x01] gives d8 = 0,
				// d16 = 0x100, and (byte) 0x100 = 0, so 0 is reported under command 19.
				int d8 = characteristic.getValue()[0] & 0xff;
				int d16 = characteristic.getValue()[1] << 8 & 0xff00;
				byte firwareImgAB = (byte) (d8 | d16);
				if (firwareImgAB == (byte) 0x00) {
					firwareImgAB = 0;
				} else {
					firwareImgAB = 1;
				}
				LogUtils.i("ww-----onCharacteristicChanged OAD_REQUEST!######1");
				LogUtils.i("BLE_CHARACTERISTIC_WRITE BLE_DEVICE_INFORMATION_OAD_REQUEST_CHARACTERISTIC_UUID received broadcast! firwareImgAB = " + firwareImgAB);

				listener.onReceiveCommandData(19, 0, "" + firwareImgAB);
				sendNextQueuedCommand();
			} else if ("f000ffc2-0451-4000-b000-000000000000".equalsIgnoreCase(uuid)) {
				// Block index sent by the device, little-endian: bytes [0x05, 0x01] give 1 * 256 +
				// 5 = 261.
				int notifyInt = (characteristic.getValue()[1] & 0xff) * 256 + (characteristic.getValue()[0] & 0xff);
				// Nonzero notifications are counted. A round ends after OadUtil.SUM of them, or
				// after SUM - oadCountNum when the previous round was resent from a lost block;
				// the counters then reset and the device's index is checked.
				if (notifyInt != 0) {
					oadUtil.oadIndex += 1;
				}
				if (oadUtil.oadIndex == OadUtil.SUM || (oadUtil.oadCountNum != 0 && oadUtil.oadIndex == OadUtil.SUM - oadUtil.oadCountNum)) {
					oadUtil.oadIndex = 0;
					oadUtil.oadCountNum = 0;

					if (notifyInt == oadUtil.getnBlock()) {
						LogUtils.e("ww-----onCharacteristicChanged OAD_REQUEST!###### 升级完成！");
					} else {
						// A nonzero multiple of SUM means the round ended on a boundary. Otherwise
						// the remainder shortens the next round and resetBlockIndex rewinds
						// sending to notifyInt. Example: notifyInt = 2 * SUM + 3 gives oadCountNum
						// 3, so the next round ends after SUM - 3 notifications.
						if (notifyInt != 0 && notifyInt % OadUtil.SUM == 0) {
							oadUtil.oadCountNum = 0;
						} else {
							// 丢包，从出错的块重新发送
							oadUtil.oadCountNum = notifyInt % OadUtil.SUM;
							LogUtils.e("ww-----onCharacteristicChanged OAD_REQUEST!######6 wrong co==" + oadUtil.oadCountNum + "  " + System.currentTimeMillis());
							oadUtil.resetBlockIndex((short) notifyInt);
						}
					}

					// Example: block 261 of 1000 gives 261 * 100 / 1000 = 26 percent. A report
					// goes out at most once per 2 s, or once per 1 s above 95 percent.
					int percent = notifyInt * 100 / oadUtil.getnBlock();
					if (System.currentTimeMillis() - lastProgressTime > 2000 || (System.currentTimeMillis() - lastProgressTime > 1000 && percent > 95)) {
						lastProgressTime = System.currentTimeMillis();
						listener.onReceiveCommandData(20, 22, percent + "");
					}
				} else if (notifyInt == 0) {
					LogUtils.i("已经写OAD 头部第一部分!");
				}
			}
		} else if (deviceType == 3) {

			// Each type-3 temperature notification becomes one reading stamped with the phone's
			// current time and completes command 6.
			if ("0000FEC8-FEBA-F1F1-99C0-7E0CE07D0C03".equalsIgnoreCase(uuid)) {
				List<ScPeripheralData> bleDatas = new ArrayList<>();
				double temp = BleUtils.getEwqTemp(characteristic.getValue());
				String dateStr = DateUtil.getSimpleDateMeasure(new Date());
				bleDatas.add(new ScPeripheralData(dateStr, temp));
				listener.onReceiveCommandData(6, 0, "");
				listener.onReceiveData(bleDatas);
				sendNextQueuedCommand();
			}
		} else if (deviceType == 6) {
			if ("00005501-D102-11E1-9B23-00025B00A5A5".equalsIgnoreCase(uuid)) {
				// Type 6 data is passed to the listener as raw bytes under command 6.
				listener.onReceiveCommandData(6, 0, characteristic.getValue());
				sendNextQueuedCommand();
			}
		} else if (deviceType == 7) {
			if (uuid.equalsIgnoreCase("0000fff1-0000-1000-8000-00805f9b34fb")) { // 接收验证、数据读取同步返回数据
				byte[] dataBuf = characteristic.getValue();

				LogUtils.d("收到固件返回信息");
				// The first byte selects the reply kind. 0x21 followed by 0x00 means verification
				// passed, so time sync (2) is queued and started.
				if (dataBuf[0] == 0x21 && dataBuf[1] == 0x00) { // 连接验证
					LogUtils.d(deviceAddress + " 鉴权成功,连接成功 ");
					LogUtils.d("==== 同步设备时间===：");
					sendDeviceCommand(2);
					sendNextQueuedCommand();
				} else if (dataBuf[0] == 0x21 && dataBuf[1] == 0x01) { // 连接验证
					LogUtils.d(deviceAddress + " 身份验证失败 ");
					if (this.gatt != null) {
						this.gatt.close();
						this.gatt.disconnect();
						this.gatt = null;
					}
				} else if (dataBuf[0] == 0x20) { // 获取通信公用密钥
					LogUtils.d(deviceAddress + " 密钥回调 ");
					BleCommandData bleCommandData = new BleCommandData();
					bleCommandData.setData(data);
					sendDeviceCommand(21, bleCommandData);
					sendNextQueuedCommand();
				} else if (dataBuf[0] == 0x11) { // 同步时间
					LogUtils.d(deviceAddress + " 同步时间成功 ");
					LogUtils.d("==== 准备延时获取历史数据===：");

					BleCommandData bleCommandData = new BleCommandData();
					bleCommandData.setValue(1);

					sendDeviceCommand(6, bleCommandData);
					sendNextQueuedCommand();
				} else if (dataBuf[0] == 0x24) { // 获取电量
					// Battery level is byte 1, read as a signed byte.
					int batteryPower = dataBuf[1];
					LogUtils.e("TAG", "电池电量 = " + batteryPower);
					listener.onReceiveCommandData(6, 0, "" + batteryPower);
					sendNextQueuedCommand();
				} else if (dataBuf[0] == 0x11) { // 写入第一条和最后一条历史数据index
					short receiveFirstAndLastHistroyIndex = BleUtils.getShort(dataBuf, 1);
					LogUtils.e("TAG", deviceAddress + " 数据矫正成功,正在打开数据 " + receiveFirstAndLastHistroyIndex);

					// 打开历史数据
					if (BleUtils.isSyncHistoryData()) {
						BleCommandData bleCommandData = new BleCommandData();
						bleCommandData.setValue(1);
						sendDeviceCommand(6, bleCommandData);
					} else {
						sendDeviceCommand(4);
					}
					sendNextQueuedCommand();
				} else if (dataBuf[0] == (byte) 0xBA) { // 电池电量
					// The last four hex digits are read as a little-endian 16-bit reading.
					// Example: a value ending 2D 03 gives "2D03", swapped to "032D" = 813, so
					// battery is 100. Lower bands are 80 from 794, 60 from 784, 40 from 765, and
					// 20 below that. Then 1 to 650 becomes 0 and 0 or less becomes -1, which is
					// reported as failure. Fewer than four hex digits leaves 20.
					String val = BleUtils.byteArrayToHexStr(data);
					int battery = 20;
					if (val.length() > 3) {
						String dataStr = val.substring(val.length() - 4);
						int ad = Integer.parseInt(dataStr.substring(dataStr.length() - 2) + dataStr.substring(0, 2), 16);
						LogUtils.d(dataStr + "   ===dataStr== " + dataStr.substring(dataStr.length() - 2) + dataStr.substring(0, 2));
						LogUtils.d(ad + " batter value : " + dataBuf[1] + " ===  " + dataBuf[2]);
						if (ad >= 813) {
							battery = 100;
						} else if (ad >= 794) {
							battery = 80;
						} else if (ad >= 784) {
							battery = 60;
						} else if (ad >= 765) {
							battery = 40;
						} else if (ad < 675) {
							battery = 20;
						} else {
							battery = 20;
						}

						if (ad <= 650 && ad > 0) {
							battery = 0;
						} else if (ad <= 0) {
							battery = -1;
						}
					}
					LogUtils.d("battery:" + battery);
					if (battery > -1) {
						listener.onReceiveCommandData(6, 0, battery + "");
					} else {
						listener.onReceiveCommandData(6, -1, "");
					}

					sendNextQueuedCommand();
				}
			} else if (uuid.equalsIgnoreCase("0000fff4-0000-1000-8000-00805f9b34fb")) { // 即时数据
				byte[] dataBuf = characteristic.getValue();

				// Temperature is the short that BleUtils.getShort reads at offset 4, divided by
				// 10. Example: 365 gives 36.5; readings at or below 25 are reported as 24.00.
				double temp = BleUtils.getShort(dataBuf, 4) / 10.0;
				if (temp <= 25) {
					temp = 24.00;
				}
				byte type = dataBuf[0];
				byte hardwareVersion = dataBuf[1];
				byte fireware = dataBuf[2];
				byte battery = dataBuf[3];

				String timeStrFormartInData = DateUtil.getDate();
				LogUtils.d(" 数据回调,温度：" + temp + " ,时间=" + timeStrFormartInData);
				ArrayList<ScPeripheralData> bleDatas = new ArrayList<>();
				bleDatas.add(new ScPeripheralData(timeStrFormartInData, temp));
				listener.onReceiveCommandData(6, 0, "");
				listener.onReceiveData(bleDatas);
				sendNextQueuedCommand();
			} else if (uuid.equalsIgnoreCase("0000fff3-0000-1000-8000-00805f9b34fb")) { // 历史数据
				// BleUtils returns -1 when there is no history, 0 for the first record index, 1
				// for more to fetch and 2 when the transfer is complete.
				int flag = BleUtils.parseIFeverTempRecData(characteristic.getValue());
				// To close the history, command 6 with no data (value 0) is queued and dispatched
				// first, and battery (4) is queued behind it.
				if (flag == -1) { // 0条历史数据
					LogUtils.d(deviceAddress + " 0条历史数据 " + "关闭历史数据");
					listener.onReceiveData(new ArrayList<>());
					listener.onReceiveCommandData(currentCommand, 0, "");
					sendDeviceCommand(6);
					sendNextQueuedCommand();
					sendDeviceCommand(4);
				} else if (flag == 0) { // 索引第一条历史数据
					// Flag 0 asks again with value 2 and no data. Flag 1 below passes the
					// notification bytes on to requestIFeverStartHistory.
					LogUtils.d(deviceAddress + " 获取第一条历史数据");
					BleCommandData bleCommandData = new BleCommandData();
					bleCommandData.setValue(2);
					sendDeviceCommand(6, bleCommandData);
					sendNextQueuedCommand();
				} else if (flag == 1) { // 继续发送
					BleCommandData bleCommandData = new BleCommandData();
					bleCommandData.setValue(2);
					bleCommandData.setData(data);
					sendDeviceCommand(6, bleCommandData);
					sendNextQueuedCommand();
				} else if (flag == 2) { // 数据取完
					// Same conversion and oldest-first sort as reportReceivedTemps. It is followed
					// by the same closing sequence as the no-history case.
					List<ScPeripheralData> bleDataList = new ArrayList<>();
					ScPeripheralData bleData;
					ArrayList<BleUtils.Data> datas = BleUtils.getRecTemps();
					for (int i = 0; i < datas.size(); i++) {
						bleData = new ScPeripheralData(datas.get(i).getDateTime(), datas.get(i).getData().doubleValue());
						bleData.setType(1);
						bleDataList.add(bleData);
					}

					if (bleDataList.isEmpty()) {
						LogUtils.d("The ifever does not have any temperature...");
					} else {
						Collections.sort(bleDataList, new Comparator<ScPeripheralData>() {

							@Override
							public int compare(ScPeripheralData bleData1, ScPeripheralData bleData2) {
								return bleData1.getDate().compareTo(bleData2.getDate());
							}
						});
					}

					listener.onReceiveData(bleDataList);
					listener.onReceiveCommandData(currentCommand, 0, "");
					LogUtils.d(deviceAddress + " 数据取完，关闭历史数据 ");
					sendDeviceCommand(6);
					sendNextQueuedCommand();
					sendDeviceCommand(4);
				}
			}
		}
	}

	public int getConnectState() {
		// Reports DISCONNECTED whenever gatt is null, even if connectState still holds another
		// value, for example after a failed discovery.
		if (gatt == null) {
			return BluetoothProfile.STATE_DISCONNECTED;
		} else {
			return connectState;
		}
	}

	/**
	 * 添加指令到队列
	 *
	 * @return 返回0为成功，否则出现异常
	 */
	public int sendDeviceCommand(int command) {
		// Queues with no data; commands whose handleDeviceCommand case reads param1, OTA time or
		// file paths need the two-argument form.
		return sendDeviceCommand(command, null);
	}

	/**
	 * 校验指令并加入队列
	 *
	 * @param command 指令
	 * @param data    指令数据
	 * @return 返回0为成功，否则出现异常
	 */
	public int sendDeviceCommand(int command, BleCommandData data) {
		// Returns -7 unless the link is connected or connecting.
		if (connectState != BluetoothProfile.STATE_CONNECTED && connectState != BluetoothProfile.STATE_CONNECTING) {
			LogUtils.d("Bluetooth State Error:" + connectState);
			return -7;
		}

		// 检查支持命令
		if (deviceType == 0 || deviceType == 2 || (deviceType == 1 && !Arrays.asList(BleCommand.THERMOMETER3_BLE_COMMAND_LIST).contains(command))) {
			return -6;
		} else if (deviceType == 3 && !Arrays.asList(BleCommand.EWQ_BLE_COMMAND_LIST).contains(command)) {
			return -6;
		} else if (deviceType == 4 && !Arrays.asList(BleCommand.AKY3_BLE_COMMAND_LIST).contains(command)) {
			return -6;
		} else if (deviceType == 5 && !Arrays.asList(BleCommand.AKY4_BLE_COMMAND_LIST).contains(command)) {
			return -6;
		} else if (deviceType == 6 && !Arrays.asList(BleCommand.LJ_TXY_BLE_COMMAND_LIST).contains(command)) {
			return -6;
		} else if (deviceType == 7 && !Arrays.asList(BleCommand.IFEVER_BLE_COMMAND_LIST).contains(command)) {
			return -6;
		}
		// Still returns 0 when the same command was already waiting; the new data is then not
		// stored.
		if (!commandQueue.containsKey(command)) {
			commandQueue.put(command, data);
		}

		// 未获取版本前只执行获取版本指令
		if (deviceVersion == 0 && command != 5) {
			commandBusy = true;
		} else if (deviceVersion == 0 && command == 5) {
			commandBusy = false;
		}

		if (!commandBusy) {
			sendNextQueuedCommand();
		}
		return 0;
	}

	private void handleAkyPacket(byte[] data) {
		// Handles one 16-byte packet by the type BleUtils reads from it. Most branches report
		// under the matching command number and release the queue. Online data (1) and history
		// packets (17) do not; they only send an ACK directly.
		int dataType = BleUtils.getAkyDataType(data);
		if (dataType == 20) { // 回调固件版本
			String firmwareVersion = BleUtils.getAkyFirmVer(data);
			LogUtils.d("version + " + firmwareVersion);
			this.firmwareVersion = firmwareVersion;
			// Setting deviceVersion to 1 lifts the version gate for types 4 and 5; temperature (6)
			// is then queued and dispatched.
			deviceVersion = 1;
			listener.onReceiveCommandData(5, 0, firmwareVersion);
			sendDeviceCommand(6);
			sendNextQueuedCommand();
		} else if (dataType == 6) { // 温度单位
			int operate = BleUtils.getAkyOperateType(data);
			// Operate 0 is the answer to a unit query, where unit 1 means Celsius. Other values
			// answer a set request, and the operate value is reported as the new unit.
			if (operate == 0) { // 查询当前单位
				int unit = BleUtils.syncAkyUnitData(data);
				celsiusUnit = unit == 1;
				LogUtils.d("current unit:" + (celsiusUnit ? "℃" : "℉"));
				listener.onReceiveCommandData(8, 0, unit + "");
			} else { // 设置单位的回复
				LogUtils.d("End of sync unit");
				if (BleUtils.syncAkyUnitSuccess(data)) {
					celsiusUnit = operate == 1;
					LogUtils.d("current unit:" + (celsiusUnit ? "℃" : "℉"));
					LogUtils.d("Sync unit success");
					listener.onReceiveCommandData(17, 0, operate + "");
				} else {
					LogUtils.d("Sync unit fail");
					listener.onReceiveCommandData(17, -1, "");
				}
			}
			sendNextQueuedCommand();
		} else if (dataType == 3) { // 同步时间
			LogUtils.d("End of sync time");
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("Sync time success");
				listener.onReceiveCommandData(2, 0, "");
			} else {
				LogUtils.d("Sync time fail");
				listener.onReceiveCommandData(2, -1, "");
			}
			sendNextQueuedCommand();
		} else if (dataType == 19) { // 获取时间
			LogUtils.d("End of get time");
			String syncTimeResult = BleUtils.getAkyTimeResult(data);
			listener.onReceiveCommandData(3, 0, syncTimeResult);
			sendNextQueuedCommand();

			// Device time is parsed to seconds and compared with the phone. Example: 100 s apart
			// gives timeDiff 100 > 60, so time sync (2) is queued behind whatever is waiting.
			long timeDiff = Math.abs(System.currentTimeMillis() / 1000 - DateUtil.getStringToDate(syncTimeResult));
			if (timeDiff > 60) { // 时间不同步，进行校准
				LogUtils.d("重新设置体温计时间 " + timeDiff);
				sendDeviceCommand(2);
			}
		} else if (dataType == 37) { // 获取定时测温
			LogUtils.d("End of get measure time");
			int[] times = BleUtils.getAkyMeasureTime(data);
			listener.onReceiveCommandData(11, 0, times[0] + "_" + times[1]);
			sendNextQueuedCommand();
		} else if (dataType == 9) { // 设置定时测温1
			LogUtils.d("End of set measure time1");
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("set measure time1 success");
				listener.onReceiveCommandData(12, 0, "");
			} else {
				LogUtils.d("set measure time1 fail");
				listener.onReceiveCommandData(12, -1, "");
			}
			sendNextQueuedCommand();
		} else if (dataType == 34) { // 设置定时测温2
			LogUtils.d("End of set measure time2");
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("set measure time2 success");
				listener.onReceiveCommandData(13, 0, "");
			} else {
				LogUtils.d("set measure time2 fail");
				listener.onReceiveCommandData(13, -1, "");
			}
			sendNextQueuedCommand();
		} else if (dataType == 35) { // 设置测量模式
			LogUtils.d("End of set measure mode");
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("set measure mode success");
				listener.onReceiveCommandData(9, 0, "");
			} else {
				LogUtils.d("set measure mode fail");
				listener.onReceiveCommandData(9, -1, "");
			}
			sendNextQueuedCommand();
		} else if (dataType == 36) { // 获取测量模式
			int modeData = BleUtils.getAkyThermometerMode(data);
			// The mode index starts at 1, so it is checked against 1 to MODE_NAME.length before it
			// is used to look up a name.
			if (modeData > 0 && modeData <= BleCommand.MeasureMode.MODE_NAME.length) {
				LogUtils.d("measure mode:" + AppContextHolder.getInstance().getString(BleCommand.MeasureMode.MODE_NAME[modeData - 1]));
			}
			listener.onReceiveCommandData(10, 0, modeData + "");
			sendNextQueuedCommand();
		} else if (dataType == 7) { // 获取电量
			int batteryVolume = BleUtils.getAkyBatteryVolume(data);
			LogUtils.d("batteryVolume + " + batteryVolume);
			listener.onReceiveCommandData(4, 0, batteryVolume + "");
			sendNextQueuedCommand();
		} else if (dataType == 11) { // 清除数据
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("clear data success");
				listener.onReceiveCommandData(14, 0, "");
			} else {
				LogUtils.d("clear data fail");
				listener.onReceiveCommandData(14, -1, "");
			}
			sendNextQueuedCommand();
		} else if (dataType == 1) { // 在线数据
			LogUtils.d("The aky thermometer online data");
			ScPeripheralData bleData;
			List<ScPeripheralData> bleDataList = new ArrayList<>();
			ArrayList<BleUtils.Data> datas = BleUtils.getAkyOnlineTemp(data);
			for (int i = 0; i < datas.size(); i++) {
				bleData = new ScPeripheralData(datas.get(i).getDateTime(), datas.get(i).getData().doubleValue());
				bleDataList.add(bleData);
			}

			// Online readings are acknowledged straight away through handleDeviceCommand(-1)
			// unless config leaves it to the caller; the queue is not released.
			if (config == null || !config.isForceOutsideSendAck()) {
				BleCommandData bleCommandData = new BleCommandData();
				bleCommandData.setParam1(bleDataList.size());
				handleDeviceCommand(-1, bleCommandData);
			}
			listener.onReceiveData(bleDataList);
		} else if (dataType == 17) { // 历史数据
			LogUtils.d("The aky thermometer new history data");
			// Each history packet is acknowledged at once with its flag and record count (command
			// 16). Flag 1 marks a finished batch, which is reported.
			int flag = BleUtils.isAkyTempRecComplete(data);
			int dataNum = BleUtils.getAkyDataNum(data);
			BleCommandData bleCommandData = new BleCommandData();
			bleCommandData.setParam1(flag);
			bleCommandData.setParam2(dataNum);
			handleDeviceCommand(16, bleCommandData);

			if (flag == 1) { // 一次传输数据已全部收到
				reportReceivedTemps();
			}
		} else if (dataType == 18) {
			// End of history: records are reported, the current command is answered, and battery
			// (4) then get time (3) are queued. The time reply may in turn queue a resync.
			LogUtils.d("Sync aky thermometer history data end");
			reportReceivedTemps();
			listener.onReceiveCommandData(currentCommand, 0, "");
			sendDeviceCommand(4);
			sendDeviceCommand(3);
			sendNextQueuedCommand();
		} else if (dataType == 32) {
			// Power-check reply. The OTA starts only if it succeeded and currentData, the data of
			// the last dispatched command, holds an OTA file path. Otherwise code 13 is reported,
			// with "2" when the check failed.
			boolean isOk = BleUtils.syncAkyDataSuccess(data);
			if (isOk) {
				LogUtils.d("The device is connected to power, start OTA upgrade");
			} else {
				LogUtils.d("Device is not connected to power");
			}

			if (isOk && currentData != null && !TextUtils.isEmpty(currentData.getOtaImgFilepath())) {
				try {
					akyOtaUtil = new AkyOtaUtil(gatt, OtaFile.getByFilePath(currentData.getOtaImgFilepath()));
					akyOtaUtil.enableNotifications();
					listener.onReceiveCommandData(18, 11, "");
				} catch (Exception e) {
					e.printStackTrace();
					listener.onReceiveCommandData(18, 13, "");
					sendNextQueuedCommand();
				}
			} else {
				listener.onReceiveCommandData(18, 13, isOk ? "" : "2");
				sendNextQueuedCommand();
			}
		} else if (dataType == 8) {
			// Bind reply completes command 7 with success or -1.
			LogUtils.d("End of bind");
			if (BleUtils.syncAkyDataSuccess(data)) {
				LogUtils.d("Sync bind success");
				listener.onReceiveCommandData(7, 0, "");
			} else {
				LogUtils.d("Sync bind fail");
				listener.onReceiveCommandData(7, -1, "");
			}
			sendNextQueuedCommand();
		}
	}

	// 将接收到的数据添加到缓存，判断是否是命令包，根据包进行命令的分发和组合
	private void parseRecvBuffer() {
		// Fewer than 16 bytes cannot hold a packet, so nothing is done until more arrive.
		if (recvBuffer.size() < 16) {
			return;
		}

		// 取消handler，避免重复提交
		if (handler != null) {
			// A pending delayed parse is cancelled because this call handles the front of the
			// buffer now.
			handler.removeCallbacks(bufferRunnable);
		}
		Byte[] data = null;
		int index = 0;
		boolean hasRest = false;
		while (index < recvBuffer.size()) {
			// A packet starts with byte 90 and is 16 bytes long. Example: with 20 buffered bytes
			// and 90 at index 2, bytes 2 to 17 form the packet, bytes 0 and 1 are discarded, and
			// bytes 18 and 19 stay buffered.
			if (recvBuffer.get(index) == 90) {
				if (index + 16 <= recvBuffer.size()) { // 长度判断
					data = recvBuffer.subList(index, index + 16).toArray(new Byte[0]);
					// 转换成byte[]数据用于解析
					byte[] pak = new byte[data.length];
					for (int i = 0; i < data.length; i++) {
						pak[i] = data[i];
					}
					// 更新缓存
					recvBuffer = recvBuffer.subList(index + 16, recvBuffer.size());
					if (recvBuffer.size() >= 16) {
						hasRest = true;
					}
					handleAkyPacket(pak);

					// If at least one more full packet remains, parsing resumes after 3 s.
					// Otherwise only handleAkyPacket can release the queue.
					if (hasRest) { // 有剩余，延时继续解析缓存
						if (handler == null) {
							handler = new Handler(AppContextHolder.getInstance().getContext().getMainLooper());
						}
						handler.postDelayed(bufferRunnable, 3000);
					}
					break;
				}
			}

			// Reached when no start position with 16 bytes left holds a 90. The queue is released
			// so the link does not stall on unusable bytes.
			if (index + 16 - 1 >= recvBuffer.size()) { // 当次已经遍历完成所有缓存，继续发送指令
				sendNextQueuedCommand();
				break;
			}
			index++;
		}
	}

	/**
	 * 等待handler执行完成后再发送下一个指令
	 */
	private Runnable runSendNextQueuedCommand = new Runnable() {

		@Override
		public void run() {
			// Retry posted by sendNextQueuedCommand while an earlier dispatch has not run yet.
			sendNextQueuedCommand();
		}
	};

	// 发送下一个指令
	private void sendNextQueuedCommand() {
		// Keeps one dispatch pending at a time: while one is posted and has not run, this call
		// comes back after 100 ms instead.
		if (waitingForHandler) {
			handler.postDelayed(runSendNextQueuedCommand, 100);
			return;
		}

		// An empty queue leaves commandBusy false, so the next sendDeviceCommand sends at once.
		commandBusy = false;
		if (!commandQueue.isEmpty()) {
			commandBusy = true;
			// The oldest entry is removed before dispatch, so a failing command is not retried by
			// the queue.
			Integer key = commandQueue.keySet().iterator().next(); // 默认发送第1个指令，删除已发送的指定
			BleCommandData command = commandQueue.get(key);
			commandQueue.remove(key);

			// Without a Context the command runs at once on the calling thread. Otherwise it runs
			// 300 ms later on the main looper, and waitingForHandler blocks further dispatch until
			// it does.
			if (AppContextHolder.getInstance().getContext() == null) { // 没有Context时直接执行
				handleDeviceCommand(key, command);
			} else {
				if (handler == null) {
					handler = new Handler(AppContextHolder.getInstance().getContext().getMainLooper());
				}

				waitingForHandler = true;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handleDeviceCommand(key, command);
					}
				}, 300);
			}
		}
	}

	/**
	 * 发送指令
	 */
	public void handleDeviceCommand(int command, BleCommandData command1) {
		// Public and also called directly for ACKs. It marks the link busy, clears the
		// pending-dispatch flag and records the command and data for reply handlers; with no GATT
		// object the command fails at once.
		commandBusy = true;
		waitingForHandler = false;

		currentCommand = command;
		currentData = command1;
		if (gatt == null) {
			if (listener != null) {
				listener.onReceiveCommandData(command, -1, "");
			}
			return;
		}
		switch (command) { // 根据指令类型进行处理
			case 2: // 同步时间
				LogUtils.d("Syn time start");
				if (deviceType == 1) {
					if (timeSyncCharacteristic != null) {
						BleUtils.syncTime(deviceVersion, gatt, timeSyncCharacteristic);
					} else {
						// A missing characteristic is reported with the listener's boolean form,
						// passing false.
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.syncAkyTime(gatt, akySendCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 7) { // ifever 同步时间
					if (ifeverHistoryCharacteristic != null) {
						BleUtils.requestIFeverSyncTime(gatt, ifeverHistoryCharacteristic);
					}
				}
				break;
			case 3: // 获取时间
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.getAkyTime(gatt, akySendCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				}
				break;
			case 4: // 请求获电量
				LogUtils.d("Get power start");
				if (deviceType == 1) {
					if (ackCharacteristic != null) {
						BleUtils.requestBatteryVolume(gatt, ackCharacteristic);
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.requestAkyPower(gatt, akySendCharacteristic);
					}
				} else if (deviceType == 7) {
					if (ifeverHistoryCharacteristic != null) {
						BleUtils.requestIFeverBattery(gatt, ifeverHistoryCharacteristic);
					}
				}
				break;
			case 5: // 获取版本
				if (deviceType == 1) {
					LogUtils.d("Get version number to start");
					if (firmwareVersionCharacteristic != null) {
						BleUtils.requestFirmVer(gatt, firmwareVersionCharacteristic);
					}
				} else if (deviceType == 3) {
					LogUtils.d("Get EWQ version number to start");
					if (ewqFirmVerCharacteristic != null) {
						BleUtils.requestEwqFirmVer(gatt, ewqFirmVerCharacteristic);
					}
				} else if (deviceType == 6) {
					LogUtils.d("Get 孕橙120A txy version number to start");
					// Types 6 and 7 have no version read; a fixed "1.0.0" is reported and the
					// queue is released at once.
					listener.onReceiveCommandData(command, 0, "1.0.0");
					sendNextQueuedCommand();// 成功，则发送下一个
				} else if (deviceType == 7) {
					LogUtils.d("Get iFever tem-tick version number to start");
					listener.onReceiveCommandData(command, 0, "1.0.0");
					sendNextQueuedCommand();// 成功，则发送下一个
				} else if (deviceType == 4 || deviceType == 5) {
					LogUtils.d("Get AKY version number to start");
					if (akySendCharacteristic != null) {
						BleUtils.requestAkyFirmVer(gatt, akySendCharacteristic);
					}
				}
				break;
			case 6: // 获取温度
				if (deviceType == 1) {
					LogUtils.d("Get temperature data");
					if (ackCharacteristic != null) {
						BleUtils.requestTemp(gatt, ackCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 3) {
					LogUtils.d("Get EWQ temperature data");
					if (ewqTempCharacteristic != null) {
						BleUtils.requestEwqTemp(gatt, ewqTempCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 4 || deviceType == 5) {
					LogUtils.d("Get AKY temperature data");
					if (akySendCharacteristic != null) {
						BleUtils.sendAkyOfflineData(gatt, akySendCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 7) {
					LogUtils.d("Get iFever data");
					int dataType;
					// Value defaults to 0 without data. Value 2 starts or continues the history
					// with the given bytes; any other value is passed as the mode to
					// requestIFeverActiveHistory.
					if (command1 != null) {
						dataType = command1.getValue();
					} else {
						dataType = 0;
					}
					if (ifeverHistoryCharacteristic != null) {
						if (dataType == 2) {
							BleUtils.requestIFeverStartHistory(gatt, ifeverHistoryCharacteristic, command1 != null ? command1.getData() : null);
						} else {
							BleUtils.requestIFeverActiveHistory(gatt, ifeverHistoryCharacteristic, dataType);
						}
					} else {
						listener.onReceiveCommandData(command, -1, "");
					}
				}
				break;
			case 0: // 摄氏度
				LogUtils.d("Set the Celsius unit");
				if (deviceType == 1) {
					BluetoothGattCharacteristic characteristic = null;
					// The type-1 unit characteristic depends on the version: the ACK
					// characteristic for 2, the unit characteristic for 3, and none otherwise,
					// which is reported as failure.
					if (deviceVersion == 2) {
						characteristic = ackCharacteristic;
					} else if (deviceVersion == 3) {
						characteristic = tempUnitCharacteristic;
					} else {
						LogUtils.i("非二、三代产品，无需设置温度单位!");
					}

					if (characteristic != null) {
						celsiusUnit = true;
						BleUtils.syncTempUnit(deviceVersion, gatt, characteristic, true);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						celsiusUnit = true;
						BleUtils.syncAkyTempUnit(gatt, akySendCharacteristic, celsiusUnit);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				}
				break;
			case 1: // 华氏度
				LogUtils.d("Set Fahrenheit units");
				if (deviceType == 1) {
					BluetoothGattCharacteristic characteristic = null;
					if (deviceVersion == 2) {
						characteristic = ackCharacteristic;
					} else if (deviceVersion == 3) {
						characteristic = tempUnitCharacteristic;
					} else {
						LogUtils.i("非二、三代产品，无需设置温度单位!");
					}

					if (characteristic != null) {
						celsiusUnit = false;
						BleUtils.syncTempUnit(deviceVersion, gatt, characteristic, false);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						celsiusUnit = false;
						BleUtils.syncAkyTempUnit(gatt, akySendCharacteristic, celsiusUnit);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				}
				break;
			case 8: // 获取当前温度单位
				LogUtils.d("Get the unit");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						// celsiusUnit is preset to true; the query reply in handleAkyPacket sets
						// the real value.
						celsiusUnit = true;
						BleUtils.requestAkyUnit(gatt, akySendCharacteristic);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				}
				break;
			case -1: // 主动发送确认
				// Requires non-null data, because param1 carries the record count for type 1.
				LogUtils.d("Send temperature data ACK command " + command1.getParam1());
				if (deviceType == 1) {
					if (ackCharacteristic != null) {
						BleUtils.sendTempACK(gatt, ackCharacteristic, command1.getParam1());
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendAkyHTempACK(gatt, akySendCharacteristic);
					}
				}
				break;
			case 14: // 清除历史记录
				LogUtils.d("Send temperature clear data command ");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendClearAkyData(gatt, akySendCharacteristic);
					}
				}
				break;
			case 7: // 绑定
				LogUtils.d("Send temperature bind command ");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.requestAkyBind(gatt, akySendCharacteristic);
					}
				}
				break;
			case 15: // 获取历史记录
				LogUtils.d("Send temperature get history data command ");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendAkyHistoryData(gatt, akySendCharacteristic);
					}
				}
				break;
			case 9: // 设置模式
				// Cases 9, 12, 13 and 16 read param1 (and 16 also param2) from the data, so it
				// must be non-null.
				LogUtils.d("Send set temperature mode " + command1.getParam1());
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendSetAkyThermometerMode(gatt, akySendCharacteristic, command1.getParam1());
					}
				}
				break;
			case 10: // 获取模式
				LogUtils.d("Send get temperature mode ");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendGetAkyThermometerMode(gatt, akySendCharacteristic);
					}
				}
				break;
			case 12: // 设置时间1
				LogUtils.d("Send temperature set measure time1 command " + command1.getParam1());
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendSetAkyMeasureTime1(gatt, akySendCharacteristic, command1.getParam1());
					}
				}
				break;
			case 13: // 设置时间2
				LogUtils.d("Send temperature set measure time2 command " + command1.getParam1());
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendSetAkyMeasureTime2(gatt, akySendCharacteristic, command1.getParam1());
					}
				}
				break;
			case 11: // 获取定时测温
				LogUtils.d("Send temperature get measure time command");
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendGetAkyMeasureTime(gatt, akySendCharacteristic);
					}
				}
				break;
			case 16: // 主动发送历史数据确认
				LogUtils.d("Send history data ACK command " + command1.getParam1());
				if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendAkyHistoryTempACK(gatt, akySendCharacteristic, command1.getParam1(), command1.getParam2());
					}
				}
				break;
			case 17:
				// param1 equal to 1 selects Celsius; any other value, or no data, selects
				// Fahrenheit.
				celsiusUnit = command1 != null ? (command1.getParam1() == 1) : false;
				LogUtils.d("change the device unit:" + (celsiusUnit ? "℃" : "℉"));
				if (deviceType == 1) {
					BluetoothGattCharacteristic characteristic = null;
					if (deviceVersion == 2) {
						characteristic = ackCharacteristic;
					} else if (deviceVersion == 3) {
						characteristic = tempUnitCharacteristic;
					} else {
						LogUtils.i("非二、三代产品，无需设置温度单位!");

					}

					if (characteristic != null) {
						BleUtils.syncTempUnit(deviceVersion, gatt, characteristic, celsiusUnit);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				} else if (deviceType == 4 || deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.syncAkyTempUnit(gatt, akySendCharacteristic, celsiusUnit);
					} else {
						listener.onReceiveCommandData(command, false, "");
					}
				}
				break;
			case 18:
				LogUtils.d("Send temperature ota upgrade command time:" + command1.getOtaTime());
				// Type 4 starts the OTA at once from the image file (currentData is this same data
				// object). Type 5 first sends the OTA time and waits for the power-check reply,
				// packet type 32, before starting.
				if (deviceType == 4) {
					if (!TextUtils.isEmpty(command1.getOtaImgFilepath())) {
						try {
							OtaFile otaFile = OtaFile.getByFilePath(currentData.getOtaImgFilepath());
							akyOtaUtil = new AkyOtaUtil(gatt, otaFile);
							akyOtaUtil.enableNotifications();
							listener.onReceiveCommandData(18, 11, "");
						} catch (Exception e) {
							e.printStackTrace();
							listener.onReceiveCommandData(18, 13, "");
							sendNextQueuedCommand();
						}
					} else {
						listener.onReceiveCommandData(18, 13, "");
						sendNextQueuedCommand();
					}
				} else if (deviceType == 5) {
					if (akySendCharacteristic != null) {
						BleUtils.sendAkyOtaUpgradeTime(gatt, akySendCharacteristic, command1.getOtaTime());
					}
				}
				break;
			case 19:
				LogUtils.d("Send get device img type command ");
				if (deviceType == 1) {
					if (oadHeadCharacteristic != null) {
						// Subscribing the head characteristic leads, through onDescriptorWrite, to
						// the image-type request.
						BleUtils.requestNotification(gatt, oadHeadCharacteristic);
					}
				}
				break;
			case 20:
				// Loads the image, builds OadUtil and subscribes the block characteristic; the
				// upload itself starts in onDescriptorWrite. Code 21 reports the start, while 24
				// with "-3" (load error) or "-2" (no path) reports failure and releases the queue.
				if (command1 != null && !TextUtils.isEmpty(command1.getOadImgFilepath())) {
					try {
						OadFile oadFile = new OadFile();
						oadFile.loadFile(null, command1.getOadImgFilepath(), false);
						oadUtil = new OadUtil(gatt, oadHeadCharacteristic, oadBlockCharacteristic, oadFile);
						BleUtils.requestNotification(gatt, oadBlockCharacteristic);
						listener.onReceiveCommandData(20, 21, "");
					} catch (Exception e) {
						e.printStackTrace();
						listener.onReceiveCommandData(20, 24, "-3");
						sendNextQueuedCommand();
					}
				} else {
					listener.onReceiveCommandData(20, 24, "-2");
					sendNextQueuedCommand();
				}
				break;
			case 21:
				LogUtils.d("Send iFever Verify command ");
				if (deviceType == 7) {
					if (ifeverVerifyCharacteristic != null) {
						// Without key data null is passed, which is the first verification step
						// queued from onDescriptorWrite; the key reply later sends it again with
						// data.
						if (command1 != null && command1.getData() != null) {
							BleUtils.iFeverVerify(gatt, ifeverVerifyCharacteristic, command1.getData());
						} else {
							BleUtils.iFeverVerify(gatt, ifeverVerifyCharacteristic, null);
						}
					}
				}

				break;
			case 22:
				LogUtils.d("Send lj data command ");
				if (deviceType == 6) {
					if (ljCharacteristic != null) {
						// Type 6 data requests go to the request characteristic; the reply arrives
						// on the subscribed data characteristic.
						BleUtils.requestLjNewData(gatt, ljCharacteristic);
					}
				}
				break;

			default:
				break;
		}
	}

	private void handleSpotaStatus(BluetoothGattCharacteristic characteristic) {
		// Status is the first byte, read unsigned. 16 moves the OTA on to the GPIO map write,
		// whose confirmation continues in onCharacteristicWrite.
		Integer spotaSoftwareStatus = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		LogUtils.d(String.format("SPOTA_SERV_STATUS notification: %#04x", spotaSoftwareStatus));

		if (spotaSoftwareStatus == 16) {
			akyOtaUtil.setSpotaGpioMap();
		} else if (spotaSoftwareStatus == 2) {
			// Status 2 ends a block. handleNextBlock returns true once everything is written,
			// which reports code 14 with "100" and releases the queue. Otherwise progress is sent
			// at most every 2 s, or every 1 s above 95 percent.
			if (akyOtaUtil.handleNextBlock()) { // 全部写入完成
				this.listener.onReceiveCommandData(18, 14, "100");
				sendNextQueuedCommand();
			} else {
				float percent = akyOtaUtil.getProgress();
				if (System.currentTimeMillis() - lastProgressTime > 2000 || (System.currentTimeMillis() - lastProgressTime > 1000 && percent > 95)) {
					lastProgressTime = System.currentTimeMillis();
					this.listener.onReceiveCommandData(18, 12, percent + "");
				}
			}
		} else {
			// Any other status ends the OTA as failure 13 with the status value, and the queue
			// moves on.
			this.listener.onReceiveCommandData(18, 13, spotaSoftwareStatus + "");
			sendNextQueuedCommand();
		}
	}

}
