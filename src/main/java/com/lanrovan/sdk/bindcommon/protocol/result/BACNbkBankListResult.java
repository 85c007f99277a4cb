/*
 * Holds the MessagePack-encoded response for the bank list: a required status plus optional banks,
 * last update time, brokers and a virtual-broker flag. mergeCache folds a locally cached bank list
 * into nbkBanks. It removes duplicates by bankId, keeps the server's entries when both have one,
 * and then orders the list by orderNo.
 */
package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;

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

@Message
public class BACNbkBankListResult
{
    @NotNullable
    @Index(0)
    public ResponseStatus status;

    @Optional
    @Index(1)
    public List<BACNbkBank> nbkBanks;

    @Optional
    @Index(2)
    public Long lastUptTime;

    @Optional
    @Index(3)
    public List<Broker> brokers;

    @Optional
    @Index(4)
    public Boolean hasVirtualBroker;

    @Override
    public String toString()
    {
        return "BACNbkBankListResult{" +
                "status=" + status +
                ", nbkBanks=" + nbkBanks +
                ", lastUptTime=" + lastUptTime +
                ", brokers=" + brokers +
                ", hasVirtualBroker=" + hasVirtualBroker +
                '}';
    }

    /**
     * If the cache is null or empty, the method returns at once and nbkBanks stays untouched, even
     * if it is null.
     */
    public void mergeCache(List<BACNbkBank> cache)
    {
        if (Check.isEmpty(cache)) {
            return;
        }
        List<BACNbkBank> newBanks = new ArrayList<BACNbkBank>();
        // Holds the bankIds already taken, compared with equals and hashCode. Server entries are
        // added first, so for a shared id the cached copy is dropped.
        Set<Object> impl = new HashSet<Object>();
        if (!Check.isEmpty(nbkBanks)) {
            for (BACNbkBank bank : nbkBanks) {
                if (null == bank) {
                    continue;
                }
                impl.add(bank.bankId);
                newBanks.add(bank);
            }
        }
        // Example: server [A id 1, order 2] and cache [B id 1, order 0; C id 2, order 1] give [C,
        // A]. B is skipped because id 1 is already present.
        for (BACNbkBank bank : cache) {
            if (null == bank) {
                continue;
            }
            if (!impl.contains(bank.bankId)) {
                impl.add(bank.bankId);
                newBanks.add(bank);
            }
        }
        // Collections.sort is stable, so banks with the same orderNo keep their server-then-cache
        // order.
        Collections.sort(newBanks, new Comparator<BACNbkBank>() {
            @Override
            public int compare(BACNbkBank lhs, BACNbkBank rhs) {
                return lhs.orderNo - rhs.orderNo;
            }
        });
        // Replaces the list reference with the merged copy; the previous list object is not
        // modified.
        nbkBanks = newBanks;
    }


    /**
     * One broker entry. id and orderNo are required on the wire, and availability and login types
     * are optional.
     */
    @Message
    public static class Broker
    {
        @NotNullable
        @Index(0)
        public String id;

        @Optional
        @Index(1)
        public String name;

        @Optional
        @Index(2)
        public List<BrokerLoginType> loginTypes;

        @NotNullable
        @Index(3)
        public int orderNo;

        @Optional
        @Index(4)
        public Boolean isAvailable;
    }

    /**
     * One login option: brokerId and typeCode are required, and the name, compId and extra-auth
     * value are optional.
     */
    @Message
    public static class BrokerLoginType
    {
        @NotNullable
        @Index(0)
        public String brokerId;

        @NotNullable
        @Index(1)
        public int typeCode;

        @Optional
        @Index(2)
        public String typeName;

        @Optional
        @Index(3)
        public String compId;

        @Optional
        @Index(4)
        public Integer additionalAuth;
    }
}
