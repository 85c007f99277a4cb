(function () {
    if (window.ProtonJSBridge) {
        return;
    }
    var callbacks = {}, handlers = {}, seq = 0;

    function post(message) {
        window.ProtonNative.postMessage(JSON.stringify(message));
    }

    window.ProtonJSBridge = {
        callHandler: function (name, data, callback) {
            var message = {handlerName: name, data: data === undefined ? null : data};
            if (callback) {
                message.callbackId = 'js_' + (++seq);
                callbacks[message.callbackId] = callback;
            }
            post(message);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        _handleMessageFromNative: function (message) {
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                }
                return;
            }
            var respond = function (data) {
                if (message.callbackId) {
                    post({responseId: message.callbackId, responseData: data});
                }
            };
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, respond);
            }
        }
    };
    var event = document.createEvent('Events');
    event.initEvent('ProtonJSBridgeReady', false, false);
    document.dispatchEvent(event);
})();
