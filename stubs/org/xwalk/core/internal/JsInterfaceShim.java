// Stand-in helper, no counterpart in Crosswalk or X5: those engines let a page call a bridge's public methods, while
// android.webkit.WebView calls only @JavascriptInterface ones, so each page gets window[name] handing calls on to call().
package org.xwalk.core.internal;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsInterfaceShim {
    public static final String NAME = "_jsShim";

    private final Map<String, Object> targets = new LinkedHashMap<String, Object>();

    /** The engine adds object under name and this shim under NAME to its WebView, then calls this. */
    public void add(Object object, String name) {
        targets.put(name, object);
    }

    public void inject(WebView view) {
        if (targets.isEmpty()) return;
        StringBuilder js = new StringBuilder("(function(d){if(!d)return;function w(n,ms){var p={};ms.forEach(function(m){"
                + "p[m]=function(){return JSON.parse(d.call(n,m,JSON.stringify([].slice.call(arguments))))[0];};});window[n]=p;}");
        for (Map.Entry<String, Object> e : targets.entrySet()) {
            Set<String> names = new LinkedHashSet<String>();
            for (Method m : e.getValue().getClass().getMethods()) {
                if (m.getDeclaringClass() != Object.class) names.add(m.getName());
            }
            js.append("w(").append(JSONObject.quote(e.getKey())).append(',').append(new JSONArray(names)).append(");");
        }
        view.evaluateJavascript(js.append("})(window." + NAME + ");").toString(), null);
    }

    @JavascriptInterface
    public String call(String name, String method, String args) {
        Object target = targets.get(name);
        try {
            JSONArray a = new JSONArray(args);
            for (Method m : target.getClass().getMethods()) {
                Class<?>[] t = m.getParameterTypes();
                if (!m.getName().equals(method) || t.length != a.length() || m.getDeclaringClass() == Object.class) continue;
                Object[] v = new Object[t.length];
                for (int i = 0; i < t.length; i++) v[i] = arg(t[i], a, i);
                m.setAccessible(true);
                return new JSONArray().put(m.invoke(target, v)).toString();
            }
        } catch (Exception e) {
            Log.e("JsInterfaceShim", name + "." + method, e);
        }
        return "[null]";
    }

    private static Object arg(Class<?> t, JSONArray a, int i) {
        if (t == int.class || t == Integer.class) return a.optInt(i);
        if (t == long.class || t == Long.class) return a.optLong(i);
        if (t == double.class || t == Double.class) return a.optDouble(i);
        if (t == float.class || t == Float.class) return (float) a.optDouble(i);
        if (t == boolean.class || t == Boolean.class) return a.optBoolean(i);
        return a.isNull(i) ? null : String.valueOf(a.opt(i));
    }
}
