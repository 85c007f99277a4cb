/*
 * Response for the broker list endpoint, whose Data holds the brokers, their last modification
 * time and a virtual-broker flag. The field annotations map each field both to a JSON name and to
 * a msgpack index. mergeCache lets a caller combine a server list with locally cached brokers
 * before use.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

public class BAABrokerListResult extends BACBaseResult<BAABrokerListResult.Data> {

    @Message
    public static class Data {

        /**
         * 证券商最后修改时间
         * */
        @Index(0)
        @SerializedName("lastModTime")
        @NotNullable
        public long lastModTime;

        /**
         * 证券商列表
         * */
        @Index(1)
        @SerializedName("brokers")
        @Optional
        public List<BAABroker> brokers;

        /**
         * 是否支持虚拟证券商
         * */
        @Index(2)
        @SerializedName("isSupperVirtualBroker")
        @Optional
        public boolean isSupperVirtualBroker;

        /**
         * Merges cached brokers into the server list, de-duplicated by brokerId, then sorts by
         * orderNo. Example: server [A(id 1, order 2)] and cache [B(id 1, order 0), C(id 3, order
         * 1)] give [C, A]; B is dropped because id 1 already came from the server.
         */
        public void mergeCache(List<BAABroker> cacheBrokers) {
            // With an empty cache the method returns before anything else, so brokers is left
            // untouched, nulls included.
            if (Check.isEmpty(cacheBrokers)) {
                return;
            }

            List<BAABroker> mergedBrokers = new ArrayList<>();
            Set<Object> brokerIds = new HashSet<>();

            // Server brokers are added first so they win over cached ones with the same id;
            // duplicate ids inside the server list are all kept.
            if(!Check.isEmpty(brokers)) {
                for (BAABroker broker : brokers) {
                    if (broker == null) {
                        continue;
                    }
                    brokerIds.add(broker.brokerId);
                    mergedBrokers.add(broker);
                }
            }

            // Null cached entries are skipped, and among cached brokers only the first with a
            // given id is taken.
            for (BAABroker cacheBroker : cacheBrokers) {
                if (cacheBroker == null) {
                    continue;
                }
                if (!brokerIds.contains(cacheBroker.brokerId)) {
                    brokerIds.add(cacheBroker.brokerId);
                    mergedBrokers.add(cacheBroker);
                }
            }

            // Sorts ascending by orderNo; Collections.sort is stable, so equal orderNo keeps
            // server-before-cache order.
            Collections.sort(mergedBrokers, new Comparator<BAABroker>() {
                @Override
                public int compare(BAABroker brokerLeft, BAABroker brokerRight) {
                    return brokerLeft.orderNo - brokerRight.orderNo;
                }
            });
            // Replaces brokers with the new list rather than changing the old one in place.
            brokers = mergedBrokers;
        }

        @Override
        public String toString() {
            return "Data{" +
                "lastModTime=" + lastModTime +
                ", brokers=" + brokers +
                ", isSupperVirtualBroker=" + isSupperVirtualBroker +
                '}';
        }
    }

}
