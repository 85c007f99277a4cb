/*
 * Keeps the point configuration in memory and turns custom points into a JavaScript click hook.
 * loadConfig reads the stored config through LoadUtils and replaces both lists and the version.
 * Each getter reloads whenever its list is empty. buildInjectScript wraps the if/else-if chain
 * from buildRuleScript in a click listener on the page body. When a rule matches, that listener
 * loads a hidden iframe whose URL carries the matched event id.
 */
package com.lanrovan.android.dynamicpoint;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.entity.CommonPointEntity;
import com.lanrovan.android.dynamicpoint.entity.CustomPointEntity;
import com.lanrovan.android.dynamicpoint.entity.PointConfigDataEntity;
import com.lanrovan.android.dynamicpoint.utils.LoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigParser {

    /**
     * Both lists are created once and then cleared and refilled in place, so a list returned by a
     * getter reflects later reloads.
     */
    private List<CommonPointEntity> commonPoints;
    private List<CustomPointEntity> customPoints;
    /**
     * Placeholder version reported until a config with data has loaded.
     */
    private String configVersion = "0.0.0.0";

    ConfigParser() {
        loadConfig();
    }

    List<CommonPointEntity> getCommonPoints() {
        // An empty list triggers a reload on every call, so while no config is stored each lookup
        // reads it again.
        if (commonPoints == null || commonPoints.size() <= 0) {
            loadConfig();
        }
        return commonPoints;
    }

    List<CustomPointEntity> getCustomPoints() {
        if (customPoints == null || customPoints.size() <= 0) {
            loadConfig();
        }
        return customPoints;
    }

    /**
     * synchronized, so two reloads cannot interleave their clear and addAll steps; the getters
     * themselves take no lock.
     */
    synchronized void loadConfig() {
        if (commonPoints == null) {
            commonPoints = new ArrayList<>();
        }
        if (customPoints == null) {
            customPoints = new ArrayList<>();
        }

        PointConfigDataEntity pointConfigDataEntity = LoadUtils.loadConfig();
        // When nothing loads, the previous lists and version stay unchanged.
        if (pointConfigDataEntity != null && pointConfigDataEntity.data != null) {
            // replace the previous entries so a reloaded config takes effect
            commonPoints.clear();
            customPoints.clear();
            commonPoints.addAll(pointConfigDataEntity.data.commonPoints);
            customPoints.addAll(pointConfigDataEntity.data.customPoints);
            configVersion = pointConfigDataEntity.version;
        }
    }

    public String getVersion() {
        return configVersion;
    }

    /**
     * The handler function is defined only when the window property is absent, so injecting again
     * keeps the rules from the first injection on that page.
     */
    String buildInjectScript(List<CustomPointEntity> customPointEntityList) {
        String builder = "javascript:if (!window.____remote_bank_____) {\n" +
                "    window.____remote_bank_____ = function (e) {\n" +
                "        var target = e.target;\n" +
                "        var eventId = '';\n" +
                "        var href = window.location.href;\n" +
                buildRuleScript(customPointEntityList) + "\n" +
                " if (eventId) {\n" +
                "            var iframe = document.createElement('iframe');\n" +
                "            iframe.src = 'wacaicreditcardmanager://applycreditcardremotesuccess?eventId='+eventId;\n" +
                "            iframe.style = \"display:none\";\n" +
                "            document.body.appendChild(iframe);\n" +
                "        }\n" +
                "    }\n" +
                "}\n" +
                "document.body.removeEventListener('click', window.____remote_bank_____, true);\n" +
                "document.body.addEventListener('click', window.____remote_bank_____);\n";
        return builder;
    }

    /**
     * Gson turns the value into a quoted JSON string literal with quotes and backslashes escaped,
     * which JavaScript also accepts. For example, a"b becomes "a\"b", and a null becomes the
     * quoted text "null" via String.valueOf.
     */
    private static String jsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    private String buildRuleScript(List<CustomPointEntity> customPointEntityList) {
        // Each pass builds on the previous script, chaining rules as if / else if, so the first
        // matching rule in list order sets eventId.
        String script = "";
        int index = 0;
        for (CustomPointEntity customPointEntity : customPointEntityList) {
            String key = customPointEntity.key;
            String prefix = index == 0 ? "if (" : script + " else if (";
            String condition;
            // An empty match always passes; otherwise match is used as a regular expression tested
            // against the page URL.
            String hrefCondition = TextUtils.isEmpty(customPointEntity.match) ? "1" : "RegExp(" + jsString(customPointEntity.match) + ").test(href)";
            String targetCondition = "false";
            try {
                // The target checks are substring tests made in this order. For example, a target
                // of "data-id" is treated as an id comparison, not as a lookup of the raw
                // property.
                if (customPointEntity.target.contains("className")) {
                    targetCondition = "target.className.indexOf(" + jsString(customPointEntity.value) + ") >= 0";
                } else if (customPointEntity.target.contains("innerHTML")) {
                    targetCondition = jsString(customPointEntity.value) + " == target.innerHTML";
                } else if (customPointEntity.target.contains("id")) {
                    targetCondition = jsString(customPointEntity.value) + " == target.id";
                } else if (customPointEntity.target.contains("name")) {
                    targetCondition = jsString(customPointEntity.value) + " == target.name";
                } else {
                    // Any other target compares value with the element property that target names.
                    targetCondition = jsString(customPointEntity.value) + " == target[" + jsString(customPointEntity.target) + "]";
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // For example, match "bank" with target "id" and value "apply" yields
            // RegExp("bank").test(href) && "apply" == target.id.
            condition = hrefCondition + " && " + targetCondition;

            script = prefix + condition + ") {\n" +
                    "            eventId = " + jsString(key) + ";\n" +
                    "        }";
            index++;
        }
        return script;
    }
}
