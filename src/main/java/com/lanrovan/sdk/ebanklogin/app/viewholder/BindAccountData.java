/*
 * Pairs a broker list with a bank list so both travel as one value; the fields keep the exact list
 * references passed in.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import java.util.List;

public class BindAccountData {
    public List<BAABroker> brokers;
    public List<BACNbkBank> banks;

    public BindAccountData(List<BAABroker> brokers, List<BACNbkBank> banks) {
        this.brokers = brokers;
        this.banks = banks;
    }
}
