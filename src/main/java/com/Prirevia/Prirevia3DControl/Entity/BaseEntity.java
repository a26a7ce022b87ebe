/*
 * Base for device requests that send themselves as JSON over HTTP POST and parse the reply into a
 * fresh object of the same class. A constructor builds the endpoint from the runtime class name,
 * so each subclass gets its own path, and stamps a process-wide random device id. doCodeKey drives
 * the exchange: toJsonStr writes only @Expose fields, sendPostAndReturn posts with retries and
 * records failures in the ErrorEntity, toObj parses the reply, and empty or unusual replies are
 * appended to a log file through FileHelper. Request fields need @Expose to be sent, while reply
 * fields are read whatever their annotations.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;
import android.os.Environment;

import com.Prirevia.Prirevia3DControl.ToolCommon.FileHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.annotations.Expose;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseEntity implements Serializable {
    /**
     * Transient, so Gson neither writes nor reads it; failed attempts made by doCodeKey are
     * recorded here.
     */
    private transient ErrorEntity mError;

    /**
     * Marked serialize=false, so toJsonStr never sends it, while the plain Gson parse in toObj
     * still fills it from the reply; the same holds for StateCode, Url and ReturnMessage.
     */
    @Expose(serialize = false)
    private String CodeKey;

    @Expose(serialize = false)
    private int StateCode;

    @Expose(serialize = false)
    private String Url;

    @Expose(serialize = false)
    private String ReturnMessage;

    /**
     * The only base field that toJsonStr sends; each constructor copies it from
     * Static_BindDeviceId.
     */
    @Expose
    private String BindDeviceId;

    private static Object objectLocker = new Object();

    /**
     * Shared across the process: the first constructor to find it null or empty sets a random
     * UUID, and later entities reuse that value; assigning it before any entity is built makes
     * that value the device id instead.
     */
    public static String Static_BindDeviceId = "";

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    public String getBindDeviceId() {
        return BindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        BindDeviceId = bindDeviceId;
    }

    /**
     * Example: a BindDevice built with base "x" or "x/" gets Url "x/BindDevice/", since the code
     * key is the runtime simple class name.
     */
    public BaseEntity(String url) {
        //接口名取类名
        SetCodeKey(getClass().getSimpleName());
        mError = new ErrorEntity();
        initURL(url);
        initSomeData();
        if (Static_BindDeviceId == null || Static_BindDeviceId.isEmpty()) {
            Static_BindDeviceId = UUID.randomUUID().toString();
        }
        BindDeviceId = Static_BindDeviceId;
    }

    /**
     * ErrorEntity casts this context to BaseActivity, so it must be one, and recorded errors are
     * then also passed to its ShowMsg; the Url assigned first is replaced by initURL.
     */
    public BaseEntity(String url, Context context) {
        //接口名取类名
        SetCodeKey(getClass().getSimpleName());
        this.Url = url;
        this.mError = new ErrorEntity(context);
        initURL(url);
        initSomeData();
        if (Static_BindDeviceId == null || Static_BindDeviceId.isEmpty()) {
            Static_BindDeviceId = UUID.randomUUID().toString();
        }
        BindDeviceId = Static_BindDeviceId;
    }

    /**
     * Needs a non-null url and the code key already set, which is why the constructors call
     * SetCodeKey first; the slash check avoids a doubled separator.
     */
    protected void initURL(String url) {
        if (url.endsWith("/")) {
            this.Url = url + GetCodeKey() + "/";
        } else {
            this.Url = url + "/" + GetCodeKey() + "/";
        }
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String GetCodeKey() {
        return CodeKey;
    }

    public void SetCodeKey(String codekey) {
        this.CodeKey = codekey;
    }

    private void initSomeData() {

    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }

    public ErrorEntity getmError() {
        return mError;
    }

    public String toJsonStr() {
        try {
            return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
        } catch (JsonIOException e) {
            e.toString();
            return "";
        }
    }

    /**
     * Returns a new instance of this object's runtime class, not this one; V is unchecked, so a
     * wrong target type fails only at the caller's cast. Null or empty input gives null, and
     * malformed JSON throws from Gson.
     */
    public <V> V toObj(String _v) {
        return (V) new Gson().fromJson(_v, getClass());
    }

    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public String getTimeTick() {
        String ret = "";
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
            Date curDate = new Date(System.currentTimeMillis());
            ret = formatter.format(curDate);

        } catch (Exception ex) {
        }

        return ret;
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches empty spans, which change nothing, so the net effect removes every
            // whitespace character: "a b\n c" becomes "abc"; null gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Up to 5 attempts that return the reply stream, or null if none got one: a refused connection
     * waits 1 s and retries, a timeout stops at once, and other exceptions are recorded and
     * retried without a pause.
     */
    private InputStream sendPost(String _url, String _codekey, ErrorEntity _errorout) {
        int i = 5;
        InputStream fileInputStream = null;
        while (i-- > 0) {
            try {
                URL _url_obj = new URL(_url);
                HttpURLConnection conn = (HttpURLConnection) _url_obj.openConnection();
                conn.setDoOutput(true);
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setRequestMethod("POST");
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(_codekey);
                out.flush();
                out.close();

                fileInputStream = conn.getInputStream();
                conn.disconnect();
                break;

            } catch (ConnectException e) {
                _errorout.setError(e);
                _errorout.setErrorMessage("无法连接设备");
                _errorout.setIsOK(false);
                try {
                    Thread.sleep(1000);
                } catch (Exception ei) {
                    _errorout.setError(ei);
                    _errorout.setErrorMessage(ei.toString());
                    _errorout.setIsOK(false);
                    break;
                }

            } catch (SocketTimeoutException e) {
                _errorout.setError(e);
                _errorout.setErrorMessage("无法连接设备");
                _errorout.setIsOK(false);
                break;
            } catch (Exception e) {
                _errorout.setError(e);
            }
        }
        return fileInputStream;
    }

    private String readInStream(InputStream in) {
        if (in == null)
            return "";
        // \A matches only at the start of input, so the single token is the whole stream; an empty
        // stream has no token and gives "".
        Scanner s = new Scanner(in).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Uses the same 5 attempts as sendPost, but here a timeout does not stop the loop, so a device
     * that never replies can cost up to 5 full timeouts (3 s to connect, 3 s to read). The result
     * is "" when every attempt fails.
     */
    private String sendPostAndReturn(String _url, String _codekey, ErrorEntity _errorout) {
        int i = 5;
        String sRet = "";
        // Errors recorded by failed attempts stay in _errorout even when a later attempt succeeds,
        // so IsOK can be false alongside a non-empty result.
        while (i-- > 0) {
            HttpURLConnection conn = null;
            try {
                URL _url_obj = new URL(_url);
                conn = (HttpURLConnection) _url_obj.openConnection();
                conn.setDoOutput(true);
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setRequestMethod("POST");
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(_codekey);
                out.flush();
                out.close();

                InputStream fileInputStream = conn.getInputStream();
                if (fileInputStream == null) {
                    sRet = "";
                } else {
                    sRet = readInStream(fileInputStream);
                    fileInputStream.close();

                }
                conn.disconnect();
                break;

            } catch (ConnectException e) {
                _errorout.setError(e);
                _errorout.setErrorMessage("无法连接设备");
                _errorout.setIsOK(false);
                try {
                    // Only a refused connection waits before the next attempt; an interrupted
                    // sleep ends the loop.
                    Thread.sleep(1000);
                } catch (Exception ei) {
                    _errorout.setError(ei);
                    _errorout.setErrorMessage(ei.toString());
                    _errorout.setIsOK(false);
                    break;
                }

            } catch (SocketTimeoutException e) {
                _errorout.setError(e);
                _errorout.setErrorMessage("无法连接设备");
                _errorout.setIsOK(false);
            } catch (Exception e) {
                _errorout.setError(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return sRet;
    }

    /**
     * Returns this unchanged when the reply is empty, otherwise the parsed reply object; callers
     * read getmError for the outcome and should ask for this object's own class as V.
     */
    public <V> V doCodeKey() {
        String sJson = toJsonStr();

        String returnstr = sendPostAndReturn(Url, sJson, mError);
        // Empty means every attempt failed or the device sent no body; the request is logged and
        // no parse is tried.
        if (returnstr.isEmpty()) {
            try {
                String sFileName = "prireviaNetWork.log";
                String _code = "";
                _code += "\n";
                _code += "++++++++++++++++++++++++++++";
                _code += "\n";
                _code += "Time:" + getTimeTick();
                _code += "\n";
                _code += "Url:" + Url;
                _code += "\n";
                _code += "code:" + sJson;
                _code += "\n";
                _code += "返回:空";
                _code += "\n";
                _code += "++++++++++++++++++++++++++++";
                _code += "\n";

                FileHelper.WriteFileData(sFileName, _code);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (V) this;
        }

        V vtemp = toObj(returnstr);
        // The parsed reply has no error holder of its own (the field is transient): it keeps this one.
        ((BaseEntity) vtemp).mError = mError;

        try {
            // StateCode is 0 both when the reply says so and when it lacks the key, since an int
            // defaults to 0; such replies are logged unless the whitespace-free text contains
            // Electricity, so {"StateCode":0,"Version":"1"} is logged but
            // {"StateCode":0,"Electricity":"80"} is not.
            if (((BaseEntity) vtemp).getStateCode() == 0) {
                String sCode = BaseEntity.replaceBlank(returnstr);
                int idx = sCode.indexOf("Electricity");
                if (idx < 0) {
                    String sFileName = "prireviaNetWork.log";
                    String _code = "";
                    _code += "\n";
                    _code += "++++++++++++++++++++++++++++";
                    _code += "\n";
                    _code += "Time:" + getTimeTick();
                    _code += "\n";
                    _code += "Url:" + Url;
                    _code += "\n";
                    _code += "code:" + sJson;
                    _code += "\n";
                    _code += "statecode:" + ((BaseEntity) vtemp).getStateCode();
                    _code += "\n";
                    _code += "返回:" + sCode;
                    _code += "\n";
                    _code += "++++++++++++++++++++++++++++";
                    _code += "\n";

                    FileHelper.WriteFileData(sFileName, _code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vtemp;

    }
}
