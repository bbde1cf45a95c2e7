/*
 * Drives a remote chart display from the phone and records test results. connectClient picks a
 * Wi-Fi or Bluetooth client, and sendPacket sends packets whose first byte is an opcode: 0 for
 * direction, 1 for row, 4 for config, 5 for next item and 7 for pad width. Incoming packets arrive
 * in socketListener. Results live in a four-entry list indexed by currentSlot; a confirm click or
 * an incoming result packet writes the current slot and calls advanceTest, which moves between
 * slots 0/1 and 2/3, asks for the next item and opens the result screen through showResults once
 * isTestComplete holds. Settings and connect screens come back through onActivityResult to resend
 * configuration or reconnect.
 */
package com.brateria.visualchartcontrol;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.k;

import com.brateria.visualchartcontrol.client.IClient;
import com.brateria.visualchartcontrol.client.MyBtClient;
import com.brateria.visualchartcontrol.client.MySocketClient;

import d.b.a.a.a.b_2;
import d.b.a.a.a.e;
import app.socket.ByteUtils;
import app.socket.ItemClickListener;
import app.socket.DeviceNameAdapter;
import app.socket.MessagePacket;
import app.socket.SocketManager;
import app.socket.TimeHolder;
import app.socket.listener.SocketListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VisualChartControlMainActivity extends Activity implements View.OnClickListener{

    public final static String TAG = VisualChartControlMainActivity.class.getSimpleName();
    public static String IS_SHOW_CONNECT = "isShowConnect";
    /**
     * Set by connectClient from the stored IS_WIFI_MODE flag; it decides which client singleton is
     * used.
     */
    public boolean isWifiMode;
    /**
     * Null until connectClient runs; sendPacket silently skips sending while it is null.
     */
    public IClient client;
    /**
     * Read from the launching intent (default true) and only used to show or hide btnConnect.
     */
    public boolean showConnect;
    public Button btnConnect;
    public TextView tvMore;
    public TextView tvConfirm;
    public TextView tvSlot0;
    public TextView tvSlot1;
    public TextView tvSlot2;
    public TextView tvSlot3;
    public TextView btnTest0;
    public TextView btnTest1;
    public TextView btnTest2;
    public TextView btnTest3;
    public ImageView ivDpadCenter;
    public ImageView ivDpadLeft;
    public ImageView ivDpadRight;
    public ImageView ivDpadUp;
    public ImageView ivDpadDown;
    // 当前编辑位
    public int currentSlot = 0;
    public SoundPool soundPool;
    public int clickSoundId;
    public int doneSoundId;
    public int glassesDoneSoundId;
    public TextView tvAddress;
    public RecyclerView rvChartList;
    public b_2 chartAdapter;
    /**
     * Shares the list in Config, so selectedChart and the chart indices in incoming packets are
     * positions in Config.chartList.
     */
    public List<String> chartNames = Config.chartList;
    /**
     * Index of the highlighted chart; changed by a chart click or by an opcode 2 packet, and used
     * by the confirm button when no other option is chosen.
     */
    public int selectedChart = 0;
    /**
     * Always holds four entries after onCreate; an empty string marks a slot as untested, which
     * isTestComplete, advanceTest and the btnTest handlers rely on.
     */
    public List<String> results = new ArrayList<>();//测试出的结果
    /**
     * Only moves forward when isKeyThrottleElapsed accepts a key, so rejected presses do not
     * extend the wait.
     */
    public long lastKeyTime = 0;
    /**
     * When false, isTestComplete looks only at slots 0 and 1, so slots 2 and 3 are optional.
     */
    public boolean allSlotsRequired = false;
    // others dialog
    public k othersDialog = null;
    public ImageView ivConnectStatus,ivSettings;
    /**
     * Cached by applyPatternVisibility; value 2 selects the wheel layout and makes onKeyDown
     * ignore left, right and play-pause.
     */
    public int pattern;
    public LinearLayout llWheel;
    /**
     * Both stay 0 until the llWheel.post runnable in onCreate has measured the layout.
     */
    public int cellWidth, cellMargin;// 滚轮视力表格宽度、外间距
    /**
     * Connection state only changes the status icon; the data path runs through onSocketRead,
     * which switches on the first byte as an opcode.
     */
    public SocketListener socketListener = new SocketListener() {
        @Override
        public void onConnectFailed(){
        }

        @Override
        public void onConnecting(){
        }

        @Override
        public void onConnected() {
            ivConnectStatus.setImageResource(R.mipmap.ic_connect_status_on);
            Log.i(TAG,"tt_bt onConnected-> ");
        }

        @Override
        public void onDisConnect() {
            ivConnectStatus.setImageResource(R.mipmap.ic_connect_status_off);
            Log.e(TAG,"tt_bt-> onDisConnect" );

        }

        @Override
        public void onSocketRead(byte[] bytes) {
            Log.i(TAG,"tt_bt onSocketRead-> "+ Arrays.toString(bytes));
            // An empty packet has no opcode byte, so it is dropped before bytes[0] is read.
            if(bytes.length<=0){
                return;
            }
            int type = ByteUtils.byteToInt(bytes[0]);
            // Opcode 8 rebuilds the wheel row: byte 1 is the highlighted cell index and each byte
            // from index 2 on is one cell's rotation in quarter turns. For example, [8, 1, 0, 3]
            // gives two cells rotated 0 and 270 degrees, and the second one (i=3, i-2=1) gets the
            // highlight colour.
            if(type==8){
                //滚轮视力表
                llWheel.removeAllViews();
                for (int i = 2; i < bytes.length; i++){
                    ImageView imageView = new ImageView(VisualChartControlMainActivity.this);
                    imageView.setImageResource(R.mipmap.ic_single_vision_code_e);
                    // Cells are square, using the width computed in onCreate, with the same margin
                    // on both sides.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellWidth);
                    params.leftMargin = cellMargin;
                    params.rightMargin = cellMargin;
                    imageView.setRotation(bytes[i] * 90);// 设置旋转角度
                    if(bytes[1]==i-2){// bytes[1] 为当前位，高亮显示
                        imageView.setColorFilter(Color.parseColor("#FF00A87E"));
                    }else {
                        imageView.setColorFilter(Color.parseColor("#FFCDC9C9"));
                    }
                    imageView.setLayoutParams(params);
                    llWheel.addView(imageView);
                }
            }else {
                // Opcode 2 carries a chart index in bytes 1 to 4 and only moves the highlight; it
                // does not send a row packet back.
                if(type==2){
                    // Four payload bytes plus the opcode need at least five bytes, so shorter
                    // packets are ignored.
                    if(bytes.length<=4){
                        return;
                    }
                    byte[] content = new byte[4];
                    content[0] = bytes[1];
                    content[1] = bytes[2];
                    content[2] = bytes[3];
                    content[3] = bytes[4];
                    int value = ByteUtils.bytesToInt(content);
                    //设置右边显示数据
                    updateSelectedChart(value);
                }else if(type==3){
                    // Opcode 3 uses the same five-byte layout but its index becomes the result for
                    // the current slot through applyChartResult.
                    if(bytes.length<=4){
                        return;
                    }
                    byte[] content = new byte[4];
                    content[0] = bytes[1];
                    content[1] = bytes[2];
                    content[2] = bytes[3];
                    content[3] = bytes[4];
                    int value = ByteUtils.bytesToInt(content);
                    applyChartResult(value);
                } else if(type==6){
                    // Opcode 6 records chart index 0 for the current slot; advanceTest then asks
                    // for the next item with its own opcode 5.
                    applyChartResult(0);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the settings screen; the new settings are pushed to the display only
        // when it returns RESULT_OK.
        if(resultCode== Activity.RESULT_OK && requestCode==1001){
            //更新服务端配置参数
            syncConfig();
        }
        // Request 100 is the connect screen: result 200 reconnects without resending
        // configuration, and 201 also sends the pad width and config. Any other result code leaves
        // the connection alone.
        if(requestCode == 100){
            switch (resultCode){
                case 200:
                    connectClient(false);
                    break;
                case 201:
                    connectClient(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // The timestamp is updated on every click, including rejected ones, so taps closer
        // together than one second keep being dropped.
        boolean lessDt = now - TimeHolder.lastTick <= 1000;
        TimeHolder.lastTick = now;
        if(lessDt){
            a.a.a.b.g.k.c("点击频率过快");
            return;
        }

        switch (view.getId()){
            case R.id.iv_dpad_center:
                // Each dpad view plays the click sound and sends its direction code: 0 left, 1 up,
                // 2 right, 3 down, 4 center. onKeyDown uses the same codes.
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(4);
                break;
            case R.id.iv_dpad_left:
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(0);
                break;
            case R.id.iv_dpad_right:
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(2);
                break;
            case R.id.iv_dpad_down:
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(3);
                break;
            case R.id.iv_dpad_up:
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(1);
                break;
            case R.id.btnConnect:// 连接按钮
                Intent intent = new Intent(this, ConnectActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.iv_settings:
                Intent intentConfig = new Intent(this, VisualChartControlSettingActivity.class);
                startActivityForResult(intentConfig, 1001);
                break;
            case R.id.tvConfirm://确定
                // When tvMore shows anything other than its default label, that text is the chosen
                // alternative and is stored as the result; otherwise the name of the highlighted
                // chart is stored.
                if(!tvMore.getText().equals("其他选项")){
                    // The bounds check keeps set() from throwing if currentSlot is ever outside
                    // the four-entry list.
                    if(currentSlot < results.size()){
                        results.set(currentSlot, tvMore.getText().toString());
                        advanceTest();
                    }
                }else{
                    if(currentSlot < results.size()){
                        results.set(currentSlot, chartNames.get(selectedChart));
                        advanceTest();
                    }
                }
                break;
            case R.id.tvMore:// 其他
                // The dialog, its four-column grid of Config.othersList and its click listener are
                // created only once; later clicks just show the same dialog again.
                if (othersDialog == null) {
                    View dialogView = View.inflate(this, R.layout.layout_others, null);
                    k.a_2 builder = new k.a_2(this, R.style.Theme_AppCompat_Dialog);
                    builder.a(dialogView);
                    builder.a.r = true;// true时，可以用“返回键”取消
                    othersDialog = builder.a();
                    RecyclerView rv = dialogView.findViewById(R.id.rvDeviceName);
                    rv.setLayoutManager(new GridLayoutManager(this, 4));
                    b_2<String,e> othersAdapter = new DeviceNameAdapter(this, R.layout.item_single_vision_chart,
                            Config.othersList);
                    othersAdapter.setOnItemClickListener(new ItemClickListener(this));
                    othersAdapter.b(rv);
                    // 设置dialog位置在底部
                    othersDialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                // Showing is skipped while the activity finishes or the dialog is already open;
                // the full-width, wrap-height window size is applied after each show.
                if (!isFinishing() && !othersDialog.isShowing()) {
                    othersDialog.show();
                    WindowManager.LayoutParams params = othersDialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    othersDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.btnTest0:// 第一位清空/重测
                // Removes the in-progress label from the slot that was in progress before, so only
                // the newly chosen slot shows it.
                clearTestingLabel();
                // An untested slot starts at once by becoming currentSlot and requesting the next
                // item; a slot that already has a result first asks for confirmation in
                // showRetestDialog.
                if(results.get(0).equals("")){// 该列未测试过，无需打开弹窗，可以直接开始测试
                    currentSlot = 0;
                    tvSlot0.setText("测试中");
                    sendNextServer();
                }else{
                    showRetestDialog(tvSlot0,0);
                }
                break;
            case R.id.btnTest1:// 第二位清空/重测
                clearTestingLabel();
                if(results.get(1).equals("")){// 该列未测试过，无需打开弹窗，可以直接开始测试
                    currentSlot = 1;
                    tvSlot1.setText("测试中");
                    sendNextServer();
                }else{
                    showRetestDialog(tvSlot1,1);
                }
                break;
            case R.id.btnTest2:// 第三位清空/重测
                clearTestingLabel();
                if(results.get(2).equals("")){// 该列未测试过，无需打开弹窗，可以直接开始测试
                    currentSlot = 2;
                    tvSlot2.setText("测试中");
                    sendNextServer();
                }else{
                    showRetestDialog(tvSlot2,2);
                }
                break;
            case R.id.btnTest3:// 第四位清空/重测
                clearTestingLabel();
                if(results.get(3).equals("")){// 该列未测试过，无需打开弹窗，可以直接开始测试
                    currentSlot = 3;
                    tvSlot3.setText("测试中");
                    sendNextServer();
                }else{
                    showRetestDialog(tvSlot3, 3);
                }
                break;
        }
    }

    /**
     * 刷新已选中视力表
     */
    public final void updateSelectedChart(int value){
        // Runs on the UI thread so it can be called from the socket listener; an index outside
        // chartNames is ignored. The adapter is called for both the old and the new index so the
        // two cells can swap their highlighted look.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(value < 0 || value >= chartNames.size()){
                    return;
                }
                int last = selectedChart;
                selectedChart = value;
                chartAdapter.c(last);
                chartAdapter.c(selectedChart);
            }
        });
    }

    /**
     * 公布测试结果
     * @param value 结果
     */
    public final void applyChartResult(int value){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens when the index is not a valid chartNames position, so a bad
                // packet cannot write a result or move the test forward.
                if(currentSlot < results.size() && value >= 0 && value < chartNames.size()){
                    results.set(currentSlot,chartNames.get(value));
                    advanceTest();
                }
            }
        });
    }

    /**
     * 同步配置
     */
    public final void syncConfig(){
        // Refreshes the local layout for the stored pattern before sending the same settings to
        // the display.
        applyPatternVisibility();
        //同步配置
        byte[] tempTarget = new byte[]{4};
        byte[] pattern = ByteUtils.intToBytes(ConfigModel.getPattern(getApplicationContext()));//测试模式
        byte[] startRow = ByteUtils.intToBytes(ConfigModel.getStartRow(getApplicationContext()));//起始行
        byte[] endRow = ByteUtils.intToBytes(ConfigModel.getEndRow(getApplicationContext()));//终止行
        byte[] distance = ByteUtils.intToBytes(ConfigModel.getDistance(getApplicationContext()));//测试距离
        byte[] content1 = ByteUtils.concat(pattern, startRow);
        byte[] content3 = ByteUtils.concat(content1, endRow);
        byte[] content = ByteUtils.concat(content3, distance);
        byte[] result = ByteUtils.concat(tempTarget, content);
        sendPacket(new MessagePacket(result));
        Log.v("socket", "send configControl() 0x04 同步配置 : " + ByteUtils.bytesToString(ByteUtils.concat(tempTarget, content)));
    }

    /**
     * 行数控制
     * @param value 选中的行
     */
    public static void notifyRowCount(VisualChartControlMainActivity mainActivity, int value){
        // Only forwards to sendRowCount; the chart click listener calls it with the clicked
        // position.
        mainActivity.sendRowCount(value);
    }

    /**
     * 模式配置布局是否显示
     */
    public final void applyPatternVisibility(){
        pattern = ConfigModel.getPattern(getApplicationContext());
        // Pattern 2 hides the center, left and right dpad views and shows the wheel; up and down
        // stay visible in every pattern.
        if (pattern == 2){
            ivDpadCenter.setVisibility(View.INVISIBLE);
            ivDpadLeft.setVisibility(View.INVISIBLE);
            ivDpadRight.setVisibility(View.INVISIBLE);
            llWheel.setVisibility(View.VISIBLE);
        }else {
            ivDpadCenter.setVisibility(View.VISIBLE);
            ivDpadLeft.setVisibility(View.VISIBLE);
            ivDpadRight.setVisibility(View.VISIBLE);
            llWheel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 发送下一次测试
     */
    public final void sendNextServer(){
        // Opcode 5 carries no payload; advanceTest, the btnTest handlers and the retest dialog use
        // it to request the next item.
        byte[] tempTarget = new byte[]{5};
        sendPacket(new MessagePacket(tempTarget));
        Log.v("socket", "send startNextServer() 0x05 下一个 : " + ByteUtils.bytesToString(tempTarget));
    }

    /**
     * 发送方向控制
     * @param direction 方向值
     */
    public final void sendDirection(int direction){
        byte[] tempTarget = new byte[]{0};
        // The payload is the encoded direction value after the opcode 0 byte.
        byte[] tempData = ByteUtils.intToBytes(direction);
        sendPacket(new MessagePacket(ByteUtils.concat(tempTarget, tempData)));
        Log.v("socket", "send directionalControl() 0x00 方向控制 : " + ByteUtils.bytesToString(ByteUtils.concat(tempTarget, tempData)));
    }

    private void checkPermission(){
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Nothing is asked when coarse location is already granted. Otherwise request code 1 is
        // used, and onRequestPermissionsResult only logs that code's outcome.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 需要向用户说明时先提示，随后仍然请求权限
                a.a.a.b.g.k.c("动态请求权限");
            }
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            // From API 23 on, the framework requestPermissions call is used; older versions post a
            // callback to the main looper instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                    ((ActivityCompat.RequestPermissionsRequestCodeValidator) this).validateRequestPermissionsRequestCode(1);
                }
                requestPermissions(permissions, 1);
            } else if (this instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                new Handler(Looper.getMainLooper()).post(new b.g.a.a_2(permissions, this, 1));
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_vision_activity);
        checkPermission();
        // Defaults to true, so the connect button is visible unless the caller turns it off.
        showConnect = getIntent().getBooleanExtra(IS_SHOW_CONNECT,true);
        ivDpadCenter = findViewById(R.id.iv_dpad_center);
        ivDpadLeft = findViewById(R.id.iv_dpad_left);
        ivDpadRight = findViewById(R.id.iv_dpad_right);
        ivDpadDown = findViewById(R.id.iv_dpad_down);
        ivDpadUp = findViewById(R.id.iv_dpad_up);
        ivDpadCenter.setOnClickListener(this);
        ivDpadLeft.setOnClickListener(this);
        ivDpadRight.setOnClickListener(this);
        ivDpadDown.setOnClickListener(this);
        ivDpadUp.setOnClickListener(this);
        tvMore = findViewById(R.id.tvMore);
        tvConfirm = findViewById(R.id.tvConfirm);
        // 点击"其他"/"确定"按钮
        tvMore.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        btnConnect = findViewById(R.id.btnConnect);
        btnConnect.setOnClickListener(this);
        btnConnect.setVisibility(showConnect ? View.VISIBLE : View.INVISIBLE);
        tvAddress = findViewById(R.id.tvAddress);

        rvChartList = findViewById(R.id.rvList);
        ivConnectStatus = findViewById(R.id.ivConnectStatus);
        ivSettings = findViewById(R.id.iv_settings);
        ivSettings.setOnClickListener(this);

        tvSlot0 = findViewById(R.id.tvSlot0);
        tvSlot1 = findViewById(R.id.tvSlot1);
        tvSlot2 = findViewById(R.id.tvSlot2);
        tvSlot3 = findViewById(R.id.tvSlot3);

        btnTest0 = findViewById(R.id.btnTest0);
        btnTest1 = findViewById(R.id.btnTest1);
        btnTest2 = findViewById(R.id.btnTest2);
        btnTest3 = findViewById(R.id.btnTest3);

        llWheel = findViewById(R.id.llWheel);

        btnTest0.setOnClickListener(this);
        btnTest1.setOnClickListener(this);
        btnTest2.setOnClickListener(this);
        btnTest3.setOnClickListener(this);

        // Five-column grid of chart names; the cell whose helper.c() equals selectedChart gets the
        // selected background and white text.
        rvChartList.setLayoutManager(new GridLayoutManager(this, 5));
        chartAdapter = new b_2<String, e>(R.layout.item_single_vision_chart, chartNames) {
            @Override
            public void a(e helper, String item) {
                helper.a(R.id.tv, item);
                TextView textView = helper.c(R.id.tv);
                if(helper.c()== selectedChart){
                    textView.setBackground(VisualChartControlMainActivity.this.getResources().getDrawable(R.drawable.flaoting_btn_bg_selected));
                    textView.setTextColor(VisualChartControlMainActivity.this.getResources().getColor(R.color.colorWhite));
                }else {
                    textView.setBackground(VisualChartControlMainActivity.this.getResources().getDrawable(R.drawable.flaoting_btn_bg_nor));
                    textView.setTextColor(Color.parseColor("#ff666666"));
                }
            }
        };
        chartAdapter.setOnItemClickListener(new b_2.d_2() {
            @Override
            public void a(b_2 adapter, View view, int position) {
                //发送行控制
                notifyRowCount(VisualChartControlMainActivity.this, position);
                int last = selectedChart;
                selectedChart = position;
                chartAdapter.c(last);
                chartAdapter.c(selectedChart);
            }
        });
        chartAdapter.b(rvChartList);

        //点击音效
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        //第2个参数:音效资源文件
        clickSoundId = soundPool.load(this, R.raw.click,1);
        doneSoundId = soundPool.load(this, R.raw.done,1);
        glassesDoneSoundId = soundPool.load(this, R.raw.glasses_done,1);
        // Must run after the dpad views and llWheel are looked up, because it changes their
        // visibility.
        applyPatternVisibility();
        // Fills the four result slots with empty strings; the btnTest handlers and isTestComplete
        // call get(0) to get(3) and would throw on a shorter list.
        for (int i = 0; i < 4; i++) {
            results.add("");
        }
        // Posting waits until llWheel has been laid out so getWidth is not 0.
        llWheel.post(new Runnable() {
            @Override
            public void run() {
                // 获取LinearLayout宽度后，计算滚轮布局中表格的宽度、间距
                cellWidth = (int) (llWheel.getWidth() * 7.0 / 10 / 8);
                cellMargin = (int) (llWheel.getWidth() * 3.0 / 10 / 16);
            }
        });
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() is tried first; the system enable request (code 11) is started only if that
        // call returns false.
        if (!bluetoothAdapter.isEnabled()) {
            if (!bluetoothAdapter.enable()) {
                // 蓝牙没有被打开，请求打开蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 11);
            }
        }
        // Connects at startup and sends the pad width and config right away.
        connectClient(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the sound pool loaded in onCreate.
        soundPool.release();
    }

    /**
     * 按键防抖：距上次按键超过间隔时返回true
     */
    public final boolean isKeyThrottleElapsed() {
        long now = System.currentTimeMillis();
        // A key counts only when more than Config.timeInterval milliseconds have passed since the
        // last accepted key.
        if (now - lastKeyTime > Config.timeInterval) {
            lastKeyTime = now;
            return true;
        } else {
            return false; // Ignore
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left, right and play-pause map to directions 0, 2 and 4 and are ignored in pattern 2,
        // matching the dpad views hidden there. The event is still consumed so the system does not
        // act on it.
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            if(isKeyThrottleElapsed() && pattern != 2) {
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(0);
            }
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MEDIA_NEXT){
            if(isKeyThrottleElapsed()) {
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(1);
            }
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            if(isKeyThrottleElapsed() && pattern != 2) {
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(2);
            }
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
            if(isKeyThrottleElapsed()) {
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(3);
            }
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
            if(isKeyThrottleElapsed() && pattern != 2) {
                soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
                sendDirection(4);
            }
            return true;
        }else if (keyCode ==KeyEvent.KEYCODE_BACK){
            SocketManager.getInstance().disconnect();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 from checkPermission is handled here; the result is only logged.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("DiscoverActivity", "Permisson  ok");
            } else {
                Log.d("DiscoverActivity", "Permisson  error");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 当前项测试完毕是否清空正在测试呀/显示
     */
    public final void clearTestingLabel(){
        // Clears a slot only while it shows the in-progress label, so a slot that already shows a
        // result is left unchanged.
        if(currentSlot == 0){
            if(tvSlot0.getText().equals("测试中")){
                tvSlot0.setText("");
            }
        }else if(currentSlot == 1){
            if(tvSlot1.getText().equals("测试中")){
                tvSlot1.setText("");
            }
        }else if(currentSlot == 2){
            if(tvSlot2.getText().equals("测试中")){
                tvSlot2.setText("");
            }
        }else if(currentSlot == 3){
            if(tvSlot3.getText().equals("测试中")){
                tvSlot3.setText("");
            }
        }
    }

    /**
     * 行数控制
     * @param row 选中的行
     */
    public final void sendRowCount(int row){
        byte[] tempTarget = new byte[]{1};
        // The payload is the encoded row index after the opcode 1 byte.
        byte[] tempData = ByteUtils.intToBytes(row);
        sendPacket(new MessagePacket(ByteUtils.concat(tempTarget, tempData)));
        Log.v("socket", "send resetRow() 0x01 行数控制 : " + ByteUtils.bytesToString(tempData));
    }

    /**
     * 一步一步推进测试流程
     */
    public final void advanceTest(){
        // Resets tvMore to its default label so the next confirm uses the highlighted chart again
        // instead of the last chosen alternative.
        tvMore.setText("其他选项");
        // Slots 0 and 1 form one pair and slots 2 and 3 another. Example with allSlotsRequired
        // false: confirming slot 0 while slot 1 is empty moves to slot 1 and prompts the user.
        // Confirming slot 1 then makes slots 0 and 1 non-empty, so isTestComplete passes and
        // showResults runs.
        if(currentSlot == 0){
            tvSlot0.setText(results.get(currentSlot));
            if(results.get(1).equals("")){
                currentSlot++;
                tvSlot1.setText("测试中");
                a.a.a.b.g.k.c("右眼测试完成，请遮右眼");
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
                soundPool.play(doneSoundId, 1, 1, 1, 0, 1);
            }else {
                if(isTestComplete()){
                    showResults();
                }
            }
        }else if(currentSlot == 1){
            tvSlot1.setText(results.get(currentSlot));
            if(isTestComplete()){
                showResults();
            }else {
                // If slot 1 was tested first and slot 0 is still empty, the test goes back to slot
                // 0 instead of ending.
                currentSlot = 0;
                tvSlot0.setText("测试中");
                a.a.a.b.g.k.c("左眼测试完成，请遮左眼");
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
                soundPool.play(doneSoundId, 1, 1, 1, 0, 1);
            }
        }else if(currentSlot == 2){
            tvSlot2.setText(results.get(currentSlot));
            // Slot 2 moves on to slot 3 only while slot 3 is empty; it uses the separate glasses
            // sound, and there is no step from slot 3 back to slot 2.
            if(results.get(3).equals("")){
                currentSlot++;
                tvSlot3.setText("测试中");
                a.a.a.b.g.k.c("戴镜右眼测试完成，请遮右眼");
                soundPool.play(glassesDoneSoundId, 1, 1, 1, 0, 1);
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
            }else {
                if(isTestComplete()){
                    showResults();
                }
            }
        }else{
            tvSlot3.setText(results.get(currentSlot));
            if(isTestComplete()){
                showResults();
            }
        }
        // The next item is requested on every path, including right after showResults has reset
        // the slots.
        sendNextServer();
    }

    /**
     * 显示测试结果
     */
    public final void showResults(){
        // Slots still empty get a placeholder label so the result screen gets four readable
        // entries.
        for (int i = 0; i < results.size(); i++){
            if(results.get(i).equals("")){
                results.set(i,"未测试");
            }
        }
        // Slot 0 becomes the in-progress slot so a new round can start right after the result
        // screen.
        currentSlot = 0;
        tvSlot0.setText("测试中");
        tvSlot1.setText("");
        tvSlot2.setText("");
        tvSlot3.setText("");
        // The array is filled before results is cleared below, so the intent carries the finished
        // values while the list is reset for the next round.
        String[] rs = results.toArray(new String[results.size()]);
        Intent intent = new Intent(this, VisualChartControlResultActivity.class);
        intent.putExtra("results", rs);
        startActivityForResult(intent,1003);
        for (int i = 0; i < results.size(); i++) {
            results.set(i, "");
        }
    }

    /**
     * 结果是否是全部完成
     */
    public final boolean isTestComplete(){
        // With allSlotsRequired every slot must be non-empty; otherwise only slots 0 and 1 are
        // checked.
        if(allSlotsRequired){
            boolean tr = true;
            for (int i = 0; i < results.size(); i++){
                if(results.get(i).equals("")){
                    tr = false;
                }
            }
            return tr;
        }else {
            boolean tr = true;
            for (int i = 0; i < 2; i++){
                if(results.get(i).equals("")){
                    tr = false;
                }
            }
            return tr;
        }
    }

    /**
     * 显示重新测试
     * @param view 对应结果位的文本
     * @param target 对应结果位
     */
    public final void showRetestDialog(final TextView view, final int target){
        k.a_2 builder = new k.a_2(this);
        // The dialog cannot be cancelled with back; "yes" makes target the current slot, marks it
        // in progress and requests the next item, and "no" does nothing.
        builder.a.h = "是否重新测试？";
        builder.a.r = false;
        builder.a.i = "是";// 抑或"好"、"确定"
        builder.a.k = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击“是”按钮后
                view.setText("测试中");
                // The old result stays in results until the retest result overwrites it in
                // advanceTest.
                currentSlot = target;
                sendNextServer();
            }
        };
        builder.a.l = "否";//抑或"不"、"取消"
        builder.a.n = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击“否”按钮后不做处理
            }
        };
        // The dialog is not shown while the activity is finishing.
        if(!isFinishing()){
            k dialog = builder.a();
            dialog.show();
        }
    }

    /**
     * 初始化连接客户端，needSendConfig为true时同步平板宽度和配置
     */
    public final void connectClient(boolean needSendConfig){
        // The flag chooses between the socket and Bluetooth client singletons, and both are
        // started with the same socketListener.
        isWifiMode = SPUtils.getInstance().getBoolean("IS_WIFI_MODE");
        if(isWifiMode){
            client = MySocketClient.getInstance();
        }else {
            client = MyBtClient.getInstance();
        }
        client.init(socketListener);
        //当前连接状态
        if (client.getConnectStatus() == IClient.CONNECTED) {
            ivConnectStatus.setImageResource(R.mipmap.ic_connect_status_on);
            tvAddress.setText(client.getAddress());
        } else {
            ivConnectStatus.setImageResource(R.mipmap.ic_connect_status_off);
            tvAddress.setText("");
        }
        // The pad width (opcode 7) is sent before syncConfig sends the test config.
        if(needSendConfig){
            //同步配置(平板宽度)
            int width = ConfigModel.getPadWidth(VisualChartControlMainActivity.this);
            byte[] tempTarget = new byte[]{7};
            byte[] tempData = ByteUtils.intToBytes(width);
            sendPacket(new MessagePacket(ByteUtils.concat(tempTarget, tempData)));
            Log.v("socket", "send setPadWidth() 0x07 设置平板宽度 : " + ByteUtils.bytesToString(tempData));
            syncConfig();
        }
    }

    public final void sendPacket(MessagePacket packetToSend) {
        // Without a client the packet is dropped, but it is still logged.
        if (null != client) {
            client.send(packetToSend);
        }
        Log.v(TAG, "send: " + ByteUtils.bytesToString(packetToSend.getContent()));
    }

}
