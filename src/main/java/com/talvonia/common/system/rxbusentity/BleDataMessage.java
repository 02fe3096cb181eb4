/*
 * Holds one parsed Bluetooth payload as a mutable message: dataType tells which kind of data it
 * carries, and the matching entity field holds the parsed content. Every field starts null and is
 * filled only through its setter, so a receiver should read dataType first and then call the
 * getter for that kind. Nothing in the class ties dataType to the entity fields, so their pairing
 * rests entirely on the code that builds the message.
 */
package com.talvonia.common.system.rxbusentity;

import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.system.bleentity.BatteryEntity;
import com.talvonia.common.system.bleentity.BriefDataEntity;
import com.talvonia.common.system.bleentity.KeyDataEntity;
import com.talvonia.common.system.bleentity.OperateBleEntity;
import com.talvonia.common.system.bleentity.TimelyStatusEntity;

public class BleDataMessage {

    /**
     * The tag that picks which entity field below is meaningful; it stays null until setDataType
     * is called.
     */
    private BleDataType dataType;                   // 数据类型

    private KeyDataEntity keyDataEntity;            // 按键实体类

    private OperateBleEntity operateBleEntity;      // 单次操作数据实体类

    private BriefDataEntity briefDataEntity;        // 每日概要数据实体类

    private TimelyStatusEntity timelyStatusEntity;  // 实时状态数据实体类

    /**
     * This field and detailBleData use types from the database entity package, while the other
     * payload fields use bleentity types.
     */
    private StatisticsBleData statisticsBleData;    // 累计统计数据实体类

    private DetailBleData detailBleData;            // 单次操作详情数据实体类

    private BatteryEntity batteryEntity;            // 蓝牙电量数据

    public BleDataType getDataType() {
        return dataType;
    }

    public void setDataType(BleDataType dataType) {
        this.dataType = dataType;
    }

    public KeyDataEntity getKeyDataEntity() {
        return keyDataEntity;
    }

    public void setKeyDataEntity(KeyDataEntity keyDataEntity) {
        this.keyDataEntity = keyDataEntity;
    }

    public OperateBleEntity getOperateBleEntity() {
        return operateBleEntity;
    }

    public void setOperateBleEntity(OperateBleEntity operateBleEntity) {
        this.operateBleEntity = operateBleEntity;
    }

    public BriefDataEntity getBriefDataEntity() {
        return briefDataEntity;
    }

    public void setBriefDataEntity(BriefDataEntity briefDataEntity) {
        this.briefDataEntity = briefDataEntity;
    }

    public TimelyStatusEntity getTimelyStatusEntity() {
        return timelyStatusEntity;
    }

    public void setTimelyStatusEntity(TimelyStatusEntity timelyStatusEntity) {
        this.timelyStatusEntity = timelyStatusEntity;
    }

    public StatisticsBleData getStatisticsBleData() {
        return statisticsBleData;
    }

    public void setStatisticsBleData(StatisticsBleData statisticsBleData) {
        this.statisticsBleData = statisticsBleData;
    }

    public DetailBleData getDetailBleData() {
        return detailBleData;
    }

    public void setDetailBleData(DetailBleData detailBleData) {
        this.detailBleData = detailBleData;
    }

    public BatteryEntity getBatteryEntity() {
        return batteryEntity;
    }

    public void setBatteryEntity(BatteryEntity batteryEntity) {
        this.batteryEntity = batteryEntity;
    }

    @Override
    public String toString() {
        // Lists every field by name and prints null for any entity that was never set, so the
        // output shows which payload a message actually carried.
        return "BleDataMessage{" +
                "dataType=" + dataType +
                ", keyDataEntity=" + keyDataEntity +
                ", operateBleEntity=" + operateBleEntity +
                ", briefDataEntity=" + briefDataEntity +
                ", timelyStatusEntity=" + timelyStatusEntity +
                ", statisticsBleData=" + statisticsBleData +
                ", detailBleData=" + detailBleData +
                ", batteryEntity=" + batteryEntity +
                '}';
    }
}
