package com.bramelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.inner_plugin.prepay_plugin.security.SignatureEncoder;
import com.bramelio.plugin.inner_plugin.prepay_plugin.view.adapter.ResultListAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The prepay plug-in's signature encoder and result rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PayPluginTest {
  @Test
  public void encryptToHexIsUpperHexOfTheCipheredBase64() throws Exception {
    String input = "mhtOrderNo=O1001&mhtOrderAmt=600&mhtOrderName=金币100&mhtOrderDetail=充值100金币到账号";
    String hex = SignatureEncoder.encryptToHex(input);
    assertTrue(hex, hex.matches("([0-9A-F]{2})+"));
    byte[] raw = new byte[hex.length() / 2];
    for (int i = 0; i < raw.length; i++) raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PluginConfig.ENCRYPT_KEY.getBytes("UTF-8"), "AES"));
    // Base64 DEFAULT: wrapped at 76 characters, ending in a newline
    assertEquals(Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT), new String(c.doFinal(raw), "UTF-8"));
  }

  @Test
  public void resultRowsAreSizedInDpAndShowFailureReasonInRed() {
    Context ctx = RuntimeEnvironment.getApplication();
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    for (String[] kv : new String[][] {{"订单号", "O1001"}, {"失败原因", "用户取消"}}) {
      HashMap<String, String> m = new HashMap<>();
      m.put("title", kv[0]);
      m.put("value", kv[1]);
      items.add(m);
    }
    ResultListAdapter adapter = new ResultListAdapter(ctx, items);
    ListView list = new ListView(ctx);
    RelativeLayout ok = (RelativeLayout) adapter.getView(0, null, list);
    RelativeLayout failed = (RelativeLayout) adapter.getView(1, null, list);
    assertEquals(50, ok.getLayoutParams().height);
    TextView title = (TextView) failed.getChildAt(0);
    assertEquals("失败原因", title.getText().toString());
    assertEquals(48, ((RelativeLayout.LayoutParams) title.getLayoutParams()).leftMargin);
    assertEquals(48, ((RelativeLayout.LayoutParams) failed.getChildAt(1).getLayoutParams()).rightMargin);
    assertEquals(0xff9e9e9e, ((TextView) ok.getChildAt(1)).getCurrentTextColor());
    assertEquals(0xffff0000, ((TextView) failed.getChildAt(1)).getCurrentTextColor());
  }
}
