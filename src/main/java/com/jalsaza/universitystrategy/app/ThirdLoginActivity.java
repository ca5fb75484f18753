/*
 * Drives a login screen with two paths: phone and password sent as a form to the app's own login
 * URL, or QQ, WeChat or Weibo authorization through ShareSDK whose token and profile are then sent
 * to the third-party login URL. Platform results arrive in onComplete, onError or onCancel; a
 * successful one is posted to mThirdLoginHandler, which calls login(PlatformDb) on the main
 * thread. Both paths parse a LoginResponseModel into the shared response field, post login and
 * topic events on EventBus, then call toCompleteInfo. toCompleteInfo either closes the screen or
 * opens the profile completion screen. The source value read from the intent is copied into the
 * posted login event.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onFinishPageEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onTopicChangedEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.Count;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.LoginResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMessageResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class ThirdLoginActivity extends mBaseActivity implements View.OnClickListener,PlatformActionListener {

    /**
     * Intent extra key whose int value, one of the ThiredLoginSource_ constants below, is copied
     * into onUserLoginEvent.loginSource on success.
     */
    public static String ThiredLoginSource_Flag="ThiredLoginSource_Flag";
    public static int ThiredLoginSource_First=0;//默认
    public static int ThiredLoginSource_MyIndexLogin=1;//个人页没登录情况
    public static int ThiredLoginSource_MyIndexDown=2;//个人页向下拉
    public static int ThiredLoginSource_SearchVolunteer=3;//搜索志愿页面
    public static int ThiredLoginSource_SchoolInfo=4;//学校信息页面
    public static int ThiredLoginSource_Release=5;//发布页面
    public static int ThiredLoginSource_ReplyQuestion=6;//问答详情回复一问
    public static int ThiredLoginSource_youhuijuan=7;
    public static int ThiredLoginSource_ReleaseMyQuestion=8;//发布页面发布自己的问题
    /**
     * Holds the value read by initIntentData; it becomes -1 when the intent carries no
     * ThiredLoginSource_Flag extra, not the 0 it starts with.
     */
    int ThiredLoginSource=0;
    EditText etAccount;
    EditText etPsw;
    /**
     * Last parsed login result, shared by both login callbacks, toCompleteInfo and setResponse;
     * toCompleteInfo reads response.res, so it must be set before that call.
     */
    LoginResponseModel response;

    /**
     * Set true when the third-party request starts, and false when it finishes or when the WeChat
     * client is missing.
     */
    boolean isLoading = false;

    /**
     * Platform picked in onClick; kept so onCancel and onError can remove its stored account.
     */
    private Platform pfLogin = null ;

    /**
     * Set in onClick before authorization starts, then read by onComplete, onError and
     * login(PlatformDb); it is also sent as opentype, so QQ is "1", WeChat "2" and Weibo "3".
     */
    private int loginType=0;
    private int weCharLogin=2;
    private int weiboLogin=3;
    private int qqLogin=1;
    /**
     * Message codes for mThirdLoginHandler: LoginOK carries a PlatformDb in obj, LoginError_1
     * carries nothing.
     */
    int LoginOK=0;
    int LoginError_1=1;
    /**
     * WeChat unionid taken from the onComplete result map; when it is non-empty, login(PlatformDb)
     * sends it as openid in place of the platform user id.
     */
    private String unionid ="";

    /**
     * Built while the activity is constructed, so it is bound to the main looper; messages sent
     * from the platform callbacks are therefore handled on the UI thread, where views and toasts
     * can be used.
     */
    private Handler mThirdLoginHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==LoginOK){

                try{
                    // A missing or wrongly typed PlatformDb ends in the same login error toast;
                    // the status tip is not hidden on this path.
                    if (msg.obj != null) {
                        login((PlatformDb) msg.obj);
                    } else
                        ToastUtil.showToast(getApplicationContext(),R.string.info_login_error,1000);
                }catch (Exception e){
                    ToastUtil.showToast(getApplicationContext(),R.string.info_login_error,1000);
                }}else if(msg.what==LoginError_1){
                    // Only the missing WeChat client case reaches here, sent from onError.
                    getStatusTip().hide();
                    isLoading = false;
                ToastUtil.showToast(getApplicationContext(),R.string.info_login_error1,1000);
                }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs in one try block, so a failure in any step skips the steps after it,
        // including ShareSDK.initSDK.
        try {
        setContentView(R.layout.activity_thirdlogin);
        super.onCreate(savedInstanceState);
        initIntentData();
        initLayout();
        initListener();
        initData();
        initEventBus();
        ShareSDK.initSDK(this);
        }catch (Exception e){
            // When AppUtils.enabled is set, the stack trace and message are passed to
            // AppUtils.appendToShoppingList and also appended to the stored first error message,
            // separated by dashes, so earlier entries are kept.
            if(AppUtils.enabled){
                StringBuffer buffer = new StringBuffer();
                StackTraceElement[] traceElements = e.getStackTrace();
                for(int index =0;index < traceElements.length;index++){
                    buffer.append(traceElements[index] + "\n");
                }
                String errorInfo="StackTraceElement:" + buffer+"----------Message:"+e.getMessage();
                AppUtils.appendToShoppingList(errorInfo);
                UserPrefs sp=new UserPrefs(this);
                sp.setFirstErrorMessage(sp.getFirstErrorMessage()+"----------"+errorInfo);
            }
        }
    }

    private void initEventBus(){
        try {
            // Registers by method name, so EventBus delivers onFinishPageEvent posts to the method
            // below.
            EventBus.getDefault().register(this, "onFinishPageEvent");
        }catch (Exception e){

        }
    }
    /**
     * Lets another screen close this one by posting onFinishPageEvent with finishPageName
     * "ThirdLoginActivity"; a null event or any other name is ignored.
     */
    public void onFinishPageEvent(onFinishPageEvent event){
        if(event==null)return;
        if("ThirdLoginActivity".equals(event.finishPageName)){
            finish();
        }
    }
    /**
     * Prefills the account and password fields from the Count stored by AppUtils; with nothing
     * stored both fields stay empty.
     */
    private void initData() {
        Count loginInfo = AppUtils.getCountObject(this.getApplicationContext());
        if (loginInfo != null) {
            this.etAccount.setText(loginInfo.account);
            this.etPsw.setText(loginInfo.psw);
        }
    }

    private void initLayout() {
        this.etAccount = ((EditText) findViewById(R.id.etAccount));
        this.etPsw = ((EditText) findViewById(R.id.etPsw));
    }
    /**
     * Must run before any login completes, because both success paths copy ThiredLoginSource into
     * the posted event.
     */
    private void initIntentData() {
        ThiredLoginSource = getIntent().getIntExtra(ThiredLoginSource_Flag,-1);
    }
    /**
     * unRegisterListener clears the same ten views in onDestroy, so any view added here must also
     * be added there.
     */
    private void initListener() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvClose).setOnClickListener(this);
        findViewById(R.id.llWeixin).setOnClickListener(this);
        findViewById(R.id.llWeibo).setOnClickListener(this);
        findViewById(R.id.llQQ).setOnClickListener(this);
        findViewById(R.id.ivClearInputAccount).setOnClickListener(this);
        findViewById(R.id.ivClearInputPsw).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
    }

    /**
     * Sends the push client id to the server after a successful login; any exception is printed
     * and does not stop the login flow.
     */
    final void initPush() {
        try {
            AppUtils.uploadClientId(this, PushManager.getInstance().getClientid(getApplicationContext()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validation runs on trimmed text, but the form sends and saveLoginInfo stores the untrimmed
     * field text; a failed check returns with no request made, and the validators are given a
     * context.
     */
    private void login() {
        if (!AppUtils.validatePhone(getApplicationContext(), this.etAccount.getText().toString().trim()))
            return;
        if (!AppUtils.validatePassword(getApplicationContext(), this.etPsw.getText().toString().trim()))
            return;
        // The URL is formatted with an empty argument array, so only format specifiers without
        // arguments would change it.
        String url = String.format(ApiUrls.userSelfLoginUrl, new Object[0]);
        HashMap<String,String> args = new HashMap<>();
        args.put("username", this.etAccount.getText().toString());
        args.put("password", this.etPsw.getText().toString());
        // HttpRequestManager calls onStart before the request and onFinsh after it, so the status
        // tip shown in onStart is hidden here whatever the outcome.
        HttpRequestManager.postForm(url, args, new HttpResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
            }

            @Override
            public void onFinsh() {
                getStatusTip().hide();
            }

            @Override
            public void onResponse(String response) {
                InterfaceResponseBase base;
                // A first pass into InterfaceResponseBase checks errcode and state before the full
                // model is parsed; a null parse result is turned into an exception so that it gets
                // the same JSON error toast.
                try {
                    base = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
                    if (base == null) throw new IllegalStateException();
                } catch (Exception ex) {
                    ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
                    return;
                }
                // Any errcode other than "0", null included, shows the server errmsg and stops.
                if (!"0".equals(base.errcode)) {
                    ToastUtil.showToast(getApplicationContext(), base.errmsg, 1000);
                    return;
                }
                // A state for which "0".endsWith returns true, such as "0", also shows errmsg and
                // stops.
                if ("0".endsWith(base.state)) {
                    ToastUtil.showToast(getApplicationContext(), base.errmsg, 1000);
                    return;
                }
                try {
                    ThirdLoginActivity.this.response = new GsonBuilder().create().fromJson(response, LoginResponseModel.class);
                } catch (Exception ex) {
                    ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
                    return;
                }
                if (ThirdLoginActivity.this.response == null)
                    return;
                // initUserInfo is called before toCompleteInfo and initHuanxin, which read
                // mUserInfo.
                initUserInfo(ThirdLoginActivity.this.response.res);
                LogUtils.log("UserLoginEvent","ThirdLodin onUserLoginEvent:==================================");
                onUserLoginEvent event = new onUserLoginEvent();
                event.isLogin = true;
                event.loginSource=ThiredLoginSource;
                EventBus.getDefault().post(event);
                // 发送事件，改变关注话题数目
                onTopicChangedEvent t = new onTopicChangedEvent();
                t.IsReleaseReply_sum = false;
                EventBus.getDefault().post(t);

                ToastUtil.showToast(getApplicationContext(), "登录成功", 1000);
                hideSoftInput();
                // Every branch ends in toCompleteInfo; only a non-null first ext_1 entry with
                // show_task "1" first shows the task toast with task_process.
                if(ThirdLoginActivity.this.response.ext_1!=null){
                    if(ThirdLoginActivity.this.response.ext_1.size()>0) {
                        if (ThirdLoginActivity.this.response.ext_1.get(0) != null) {
                            if ("1".equals(ThirdLoginActivity.this.response.ext_1.get(0).show_task)) {
                                ToastUtil.showTaskToast(getApplicationContext(), 2, 5,
                                        ThirdLoginActivity.this.response.ext_1.get(0).task_process, 0);
                                toCompleteInfo();

                            } else
                                toCompleteInfo();
                        }
                        else
                            toCompleteInfo();
                    }else
                        toCompleteInfo();
                }else
                    toCompleteInfo();
                    // These lines still run after toCompleteInfo calls finish(), because finish()
                    // only schedules the close and does not return from this callback.
                    AppUtils.saveLoginInfo(getApplicationContext(), ThirdLoginActivity.this.etAccount.getText().toString(), ThirdLoginActivity.this.etPsw.getText().toString());
                    initPush();
                initHuanxin();
            }

            @Override
            public void onStart() {
                getStatusTip().show();
            }
        });
    }
    /**
     * Builds the third-party form from the PlatformDb: token, expiry and user name as stored,
     * opentype from loginType, and for QQ the icon URL passed through AppUtils.replaceSize40To100;
     * for example a WeChat login with a unionid sends opentype "2" and openid set to that unionid.
     */
    final void login(PlatformDb plat) {

        HashMap<String,String> args = new HashMap<>();
        // String.valueOf turns a null token into the text "null" rather than failing.
        args.put("opentoken", String.valueOf(plat.getToken()));
        args.put("opentotime", String.valueOf(plat.getExpiresTime()));
        args.put("opentype", String.valueOf(loginType));
        args.put("openuname", plat.getUserName());
        if(loginType==qqLogin)
        args.put("openpic", AppUtils.replaceSize40To100(plat.getUserIcon()));
        else
            args.put("openpic", plat.getUserIcon());
        if(loginType==weCharLogin&&!TextUtils.isEmpty(unionid))
            args.put("openid", unionid);
        else
            args.put("openid", String.valueOf(plat.getUserId()));
        HttpRequestManager.postForm(ApiUrls.thirdPartyLoginUrl, args, new HttpResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(getApplicationContext(),R.string.connect_server_fail,1000);
            }

            @Override
            public void onFinsh() {
                getStatusTip().hide();
                isLoading = false;
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A parse failure returns with no toast; the status tip is still hidden by
                    // onFinsh.
                    ThirdLoginActivity.this.response = gson.fromJson(response,LoginResponseModel.class);
                } catch (Exception ex) {
                    return;
                }
                // This path also needs res, because toCompleteInfo reads response.res.is_complete.
                if (ThirdLoginActivity.this.response == null || ThirdLoginActivity.this.response.res == null) {
                    ToastUtil.showToast(getApplicationContext(), R.string.info_login_error, 1000);
                    return;
                }
                initUserInfo(ThirdLoginActivity.this.response.res);

                LogUtils.log("UserLoginEvent","ThirdLoginPd onUserLoginEvent:==================================");
                onUserLoginEvent event = new onUserLoginEvent();
                event.isLogin = true;
                event.loginSource=ThiredLoginSource;
                EventBus.getDefault().post(event);

                // 发送事件，改变关注话题数目
                onTopicChangedEvent t = new onTopicChangedEvent();
                t.IsReleaseReply_sum = false;
                EventBus.getDefault().post(t);

                // Same branching as the password path: the task toast shows only when the first
                // ext_1 entry has show_task "1", and toCompleteInfo runs on every branch.
                if(ThirdLoginActivity.this.response.ext_1!=null){
                    if(ThirdLoginActivity.this.response.ext_1.size()>0) {
                        if (ThirdLoginActivity.this.response.ext_1.get(0) != null) {
                            if ("1".equals(ThirdLoginActivity.this.response.ext_1.get(0).show_task)) {
                                ToastUtil.showTaskToast(getApplicationContext(), 2, 5,
                                        ThirdLoginActivity.this.response.ext_1.get(0).task_process, 0);
                                toCompleteInfo();

                            } else
                                toCompleteInfo();
                        }
                        else
                            toCompleteInfo();
                    }else
                        toCompleteInfo();
                }else
                    toCompleteInfo();

                // Unlike the password path, nothing is saved with saveLoginInfo and the soft
                // keyboard is not hidden here.
                initPush();
                initHuanxin();
            }

            @Override
            public void onStart() {
                getStatusTip().show();
                isLoading = true;
            }
        });
    }

    /**
     * Expects response.res to be set. An is_complete of "0" refreshes the unread message state and
     * closes; any other value, null included, opens UserCompletePersonalInfoActivity with flag
     * "three" plus the user id and type from mUserInfo, then closes this screen.
     */
    final void toCompleteInfo(){
        if ("0".equals(this.response.res.is_complete)) {
            setRedDotState();
            close();
        } else {
            Intent intent = new Intent(this, UserCompletePersonalInfoActivity.class);
            intent.putExtra("flag", "three");
            intent.putExtra("user_id", this.mUserInfo.user_id);
            intent.putExtra("type", this.mUserInfo.type);
            startActivity(intent);
            close();
        }
    }

    /**
     * Clears the listeners set in initListener so the views stop holding this activity after
     * destroy.
     */
    private void unRegisterListener(){
        findViewById(R.id.ivClose).setOnClickListener(null);
        findViewById(R.id.tvClose).setOnClickListener(null);
        findViewById(R.id.llWeixin).setOnClickListener(null);
        findViewById(R.id.llWeibo).setOnClickListener(null);
        findViewById(R.id.llQQ).setOnClickListener(null);
        findViewById(R.id.ivClearInputAccount).setOnClickListener(null);
        findViewById(R.id.ivClearInputPsw).setOnClickListener(null);
        findViewById(R.id.tvLogin).setOnClickListener(null);
        findViewById(R.id.tvForget).setOnClickListener(null);
        findViewById(R.id.tvRegister).setOnClickListener(null);
    }

    private void close() {
        finish();
    }

    private void forget() {
        Intent intent = new Intent(ThirdLoginActivity.this,
                UserForgetPswActivity.class);
        startActivity(intent);
    }

    private void register() {
        Intent intent = new Intent(ThirdLoginActivity.this, UserRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the status tip before finishing; super.onBackPressed is never called.
     */
    public void onBackPressed()
    {
        getStatusTip().hide();
        finish();
    }

    /**
     * Each field is null-checked, so this can be called before initLayout has found the views.
     */
    public void hideSoftInput()
    {
        if (this.etAccount != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.etAccount.getWindowToken(), 0);
        }
        if (this.etPsw != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.etPsw.getWindowToken(), 0);
        }
    }
    /**
     * Dropping the platform account means the next attempt starts a fresh authorization.
     */
    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
        if(pfLogin!=null)pfLogin.removeAccount();
        getStatusTip().hide();
        ToastUtil.showToast(getApplicationContext(),R.string.thirdlogin_cancel_string,1000);
    }
    /**
     * Clear buttons only empty their field; the platform buttons store loginType first so the
     * later callbacks read the right platform.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
            case R.id.ivClose:
                close();
                break;
            case R.id.ivClearInputAccount:
                this.etAccount.setText("");
                break;
            case R.id.ivClearInputPsw:
                this.etPsw.setText("");
                break;
            case R.id.tvLogin:
                login();
                break;
            case R.id.tvForget:
                forget();
                break;
            case R.id.tvRegister:
                register();
                break;
            case R.id.llQQ:
                loginType=qqLogin;
                pfLogin = ShareSDK.getPlatform(ThirdLoginActivity.this, QQ.NAME) ;
                // When the platform's client is not usable, a prompt to install it is shown and
                // nothing else happens, so the status tip is never shown.
                if(!pfLogin.isClientValid()){
                    ToastUtil.showToast(getApplicationContext(),"请先安装腾讯QQ",1000);
                    return;
                }
                getStatusTip().show();
                pfLogin.setPlatformActionListener(this);
                // showUser(null) asks the platform for the current user; its result comes back
                // through onComplete, onError or onCancel on this activity.
                pfLogin.showUser(null);
                break;
            case R.id.llWeixin:
                loginType=weCharLogin;
                pfLogin = ShareSDK.getPlatform(ThirdLoginActivity.this, Wechat.NAME) ;
                if(!pfLogin.isClientValid()){
                    ToastUtil.showToast(getApplicationContext(),"请先安装微信",1000);
                    return;
                }
                getStatusTip().show();
                pfLogin.setPlatformActionListener(this);
                pfLogin.showUser(null);
                break;
            case R.id.llWeibo:
                loginType=weiboLogin;
                pfLogin = ShareSDK.getPlatform(ThirdLoginActivity.this, SinaWeibo.NAME) ;
                if(!pfLogin.isClientValid()){
                    ToastUtil.showToast(getApplicationContext(),"请先安装新浪微博",1000);
                    return;
                }
                getStatusTip().show();
                pfLogin.setPlatformActionListener(this);
                pfLogin.showUser(null);
                break;
            default:
                break;

        }
    }
    /**
     * Goes on only for a valid platform with a user id; a missing user id returns silently. For
     * WeChat the unionid from the result map is kept before the PlatformDb is handed to the
     * handler.
     */
    @Override
    public void onComplete(Platform p, int paramInt, HashMap<String, Object> paramHashMap) {
        if(p == null) {
            ToastUtil.showToast(getApplicationContext(), R.string.thirdlogin_error_string, 1000);
            return;
        }
        if(p.isValid()){
            if(p.getDb().getUserId()==null){
                return;
            }
            if(loginType==weCharLogin){
                if (paramHashMap  != null) {
                    if(paramHashMap.get("unionid")!=null){
                        unionid = paramHashMap.get("unionid").toString();
                    }
                }
            }
            Message message = Message.obtain();
            message.what = LoginOK;
            message.obj = p.getDb();
            mThirdLoginHandler.sendMessage(message);
        }
    }
    /**
     * Uses mUserInfo.user_id to build a token through AppUtils.buildGkpToken and passes both to
     * registerHuanxinSilently; any exception, such as a null mUserInfo, is printed and ignored.
     */
    protected void initHuanxin() {

        try {
            final String userId = mUserInfo.user_id;
            final String token = AppUtils.buildGkpToken(userId);
            AppUtils.registerHuanxinSilently(userId, token);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Removes the platform account, then sends a missing WeChat client through the handler for its
     * own message; every other error shows the generic third-party error toast.
     */
    @Override
    public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
        getStatusTip().hide();
        if(pfLogin!=null)pfLogin.removeAccount();
        if(loginType==weCharLogin&&(paramThrowable instanceof WechatClientNotExistException)){
            mThirdLoginHandler.sendEmptyMessage(LoginError_1);
        }else{
            ToastUtil.showToast(getApplicationContext(), R.string.thirdlogin_error_string, 1000);
        }
    }
    /**
     * Unregisters from EventBus and clears click listeners before the base class is destroyed; a
     * failure in either is printed and does not stop onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }


    /**
     * 获取最新消息，设置红点状态
     */
    protected void setRedDotState() {
        // Only called on the path that closes right away, so this callback may run after the
        // activity has finished; it therefore uses the application context.
        AppUtils.fetchLatestMessageId(this, new StringResulCallback() {
            @Override
            public void onStringResul(String response, boolean b) {
                // b is false when the fetch failed, and then nothing is updated or posted.
                if (!b) {
                    return;
                }
                UserMessageResponseModel m;
                try {
                    m = gson.fromJson(response, UserMessageResponseModel.class);
                } catch (Exception e) {
                    ToastUtil.showToast(getApplicationContext(),R.string.info_json_error,1000);
                    return;
                }
                if (m == null || m.res == null) {
                    return;
                }
                if(m.res != null){
                    //保存消息提醒ID到本地
                    AppUtils.updateMessageUnread(getApplicationContext(), m.res, mUserInfo);
                }
                // Posted only after a parsed res has been saved as the unread message state; it
                // carries type 0, isReceive true and empty content.
                onNewNotificationEvent event = new onNewNotificationEvent();
                event.type = 0;
                event.isReceive = true;
                event.content = "";
                EventBus.getDefault().post(event);

            }
        });
    }

    /**
     * Replaces response with the parsed JSON, a null result included; a parse exception leaves the
     * earlier value in place.
     */
    public void setResponse(String json) {
        try {
            response = gson.fromJson(json,LoginResponseModel.class);
        } catch (Exception ex) {
            return;
        }
        if (response == null)
            return;
    }
}
