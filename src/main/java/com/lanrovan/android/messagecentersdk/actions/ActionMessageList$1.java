package com.lanrovan.android.messagecentersdk.actions;

import com.lanrovan.android.messagecentersdk.model.MsgListResult;

import rx.Subscriber;

/**
 * This forwards the whole MsgListResult as actionTypeAddMessage. StoreMessageList accepts that
 * type only when the data is an ArrayList.
 */
class ActionMessageList$1 extends Subscriber<MsgListResult> {

        ActionMessageList actionList;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(MsgListResult msgListResult) {
            addMessages(msgListResult);
        }

        public void addMessages(MsgListResult msgListResult) {
            // This requires actionList to be set before onNext arrives.
            actionList.dispatcher.dispatch("actionTypeAddMessage", msgListResult);
        }
    }
