/*
 * Builds the binary ObjectBox model for three stored entities and returns a store builder that
 * already knows their descriptors. builder calls getModel, then registers the DetailBleData_,
 * UserInfo_ and StatisticsBleData_ instances, and the caller finishes configuring and builds the
 * store. Every entity, property and index id here must match the numbers in the matching
 * descriptor classes. Each unique id is paired with its id wherever it is repeated.
 */
package com.talvonia.common.database.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // getModel runs again on every builder call, so each call starts from freshly built model
        // bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration order is independent of entity ids: DetailBleData is entity 2 yet comes
        // first.
        builder.entity(DetailBleData_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(StatisticsBleData_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 3 is the highest entity id in use, belonging to StatisticsBleData, and the paired unique
        // id is the one given on that entity's declaration.
        modelBuilder.lastEntityId(3, 903548822912338979L);
        // 6 is the highest index id, the one on StatisticsBleData.babyId, and the unique id
        // repeats there.
        modelBuilder.lastIndexId(6, 7103198633048179567L);
        // Both values are zero because no entity declares a relation.
        modelBuilder.lastRelationId(0, 0L);

        // DetailBleData id=2
        ModelBuilder.EntityBuilder detailBleData = modelBuilder.entity("DetailBleData");
        // Entity id 2 matches DetailBleData_.__ENTITY_ID; the last property id 17 is originMode,
        // the highest property id on this entity.
        detailBleData.id(2, 1459232462046005150L).lastPropertyId(17, 655626301456419413L); // 最后一个属性的id和唯一id
        detailBleData.flags(1);
        // Type codes used here are 1 boolean, 2 byte, 5 int, 6 long, 8 double and 9 String. Flags
        // are 1 id, 4 not null, 8 indexed and 2048 hash index, an id property carries the id flag alone (1).
        detailBleData.property("id", 6).id(1, 4180075099566952951L).flags(1); // property(名称, 类型)  id(id, 唯一id)
        // Flags 12 is 4 plus 8, meaning not null and indexed; the index has its own id 5, separate
        // from property id 14.
        detailBleData.property("babyId", 6).id(14, 1160060357540475011L).flags(12).indexId(5, 1738016777105777839L);
        // Unlike the numeric fields, date has no not-null flag, which fits the cursor skipping a
        // null date; 2048 gives it a hash index with index id 4.
        detailBleData.property("date", 9).id(2, 104847714021821872L).flags(2048).indexId(4, 8247523829092582488L);
        // No flags at all, so time may be null and has no index.
        detailBleData.property("time", 9).id(3, 2867772807174478044L);
        detailBleData.property("stepCount", 5).id(4, 8593769480838074002L).flags(4);
        detailBleData.property("angle1", 5).id(5, 4808486011723083015L).flags(4);
        detailBleData.property("angle2", 5).id(6, 7007108480506762226L).flags(4);
        detailBleData.property("angle3", 5).id(7, 7236550615930671605L).flags(4);
        detailBleData.property("distance", 5).id(8, 3505931230465432806L).flags(4);
        detailBleData.property("light", 5).id(9, 1044130838275889725L).flags(4);
        detailBleData.property("mode", 5).id(10, 3660787365867646596L).flags(4);
        detailBleData.property("originMode", 2).id(17, 655626301456419413L).flags(4);
        // Type 1 boolean, which DetailBleDataCursor writes as 1 or 0.
        detailBleData.property("isOutdoor", 1).id(13, 6906808529510976579L).flags(4);
        detailBleData.property("pressure", 8).id(11, 4986110957852322682L).flags(4);
        detailBleData.property("exceptFlag", 5).id(15, 8165807143373670868L).flags(4);
        detailBleData.property("originExceptFlag", 2).id(16, 5483159765683583496L).flags(4);
        // Ends the DetailBleData definition before the next modelBuilder.entity call starts
        // UserInfo.
        detailBleData.entityDone();

        //用户基本信息表
        ModelBuilder.EntityBuilder userInfo = modelBuilder.entity("UserInfo");
        // Entity id 1, the lowest of the three entities.
        userInfo.id(1, 3433428116294803153L).lastPropertyId(23, 2647900896717702024L);
        userInfo.flags(1);
        // Flags 129 adds self-assignable ids to the id flag, so a caller may supply its own
        // id on put.
        userInfo.property("id", 6).id(19, 7855498890487552116L).flags(129);
        // userId is a separate non-null long, distinct from the key property declared just above.
        userInfo.property("userId", 6).id(1, 2555175051244079525L).flags(4);
        userInfo.property("phone", 9).id(2, 533158889463465978L);
        userInfo.property("password", 9).id(3, 1310066691541745837L);
        userInfo.property("babyName", 9).id(4, 2340606447206912596L);
        userInfo.property("babyHeadImg", 9).id(5, 8159592601112352978L);
        // Every int and long in UserInfo except the key carries flag 4; strings carry none and may
        // be null.
        userInfo.property("babyGender", 5).id(6, 94362768546499201L).flags(4);
        userInfo.property("babyAge", 5).id(7, 4681934193846676971L).flags(4);
        userInfo.property("deviceName", 9).id(8, 3958299182488245512L);
        userInfo.property("deviceMac", 9).id(9, 1571610276462085459L);
        userInfo.property("loginTime", 6).id(10, 707857448962532124L).flags(4);
        userInfo.property("bindingDate", 9).id(11, 741972121360620411L);
        userInfo.property("bindingStatus", 9).id(12, 2485882429952097957L);
        userInfo.property("schoolAddress", 9).id(13, 5215388903906820423L);
        userInfo.property("schoolGrade", 9).id(14, 5009046234695188128L);
        userInfo.property("schoolName", 9).id(15, 2631296406247047117L);
        userInfo.property("birthday", 9).id(16, 3539673740226705097L);
        userInfo.property("stature", 9).id(22, 8945731879161388506L);
        userInfo.property("weight", 9).id(18, 3169379406959933056L);
        userInfo.property("rankTimeTop", 5).id(20, 607296298999634759L).flags(4);
        userInfo.property("totalNum", 5).id(21, 5317536827442572439L).flags(4);
        userInfo.entityDone();

        // 统计数据表
        ModelBuilder.EntityBuilder statisticsBleData = modelBuilder.entity("StatisticsBleData");
        // Entity id 3 matches StatisticsBleData_.__ENTITY_ID; last property id 15 is angle, the
        // highest on this entity.
        statisticsBleData.id(3, 903548822912338979L).lastPropertyId(15, 3455095637432039228L);
        statisticsBleData.flags(1);
        statisticsBleData.property("id", 6).id(1, 7362341503378471816L).flags(1);
        // Same pattern as DetailBleData.babyId: flags 12 marks it not null and indexed, here with
        // index id 6, the value given to lastIndexId.
        statisticsBleData.property("babyId", 6).id(11, 7258821960273976457L).flags(12).indexId(6, 7103198633048179567L);
        // Hash-indexed date under index id 2; StatisticsBleData.equals also compares records by
        // date alone.
        statisticsBleData.property("date", 9).id(2, 4723483353454097020L).flags(2048).indexId(2, 2900576962837914456L);
        statisticsBleData.property("stepCount", 5).id(3, 4056473864135615065L).flags(4);
        statisticsBleData.property("normalReadTime", 5).id(4, 6625312254941740279L).flags(4);
        statisticsBleData.property("abnormalReadTime", 5).id(5, 273193861299588346L).flags(4);
        statisticsBleData.property("tvTime", 5).id(12, 930857450269861328L).flags(4);
        statisticsBleData.property("pcTime", 5).id(13, 5859610541387481565L).flags(4);
        statisticsBleData.property("closeTime", 5).id(14, 6364482919004272407L).flags(4);
        statisticsBleData.property("outdoorLight", 5).id(6, 1974038460871722265L).flags(4);
        statisticsBleData.property("outdoorTime", 5).id(10, 4749737912636489294L).flags(4);
        statisticsBleData.property("useTime", 5).id(7, 4880623005243684251L).flags(4);
        statisticsBleData.property("pressure", 8).id(8, 1144859725881787347L).flags(4);
        statisticsBleData.property("angle", 5).id(15, 3455095637432039228L).flags(4);
        statisticsBleData.entityDone();
        // Serialises the whole model into the bytes passed to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
