/*
 * Shows the user's own contact, as returned by getMyContactInfo: display name, head picture, memo
 * and an editable list of phone numbers. It sends edited numbers back to the server. Adding a
 * blank row, deleting a row, or changing a row's type all call showSaveMenu, which reveals the
 * toolbar save item. Saving copies the adapter's rows into the contact, shows a blocking spinner
 * and posts the contact with ServerApi.updateContact; onSaveResult closes the spinner, refreshes
 * the contact and hides the save item again. Head picture and memo are edited in screens started
 * for result, and their replies come back through onActivityResult.
 */
package com.taltanix.auth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.auth.ui.o0.PhoneListAdapter;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.ListViewCompat;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.PhoneNumberInfoItem;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人信息界面
 */
public
class PersonalInfoActivity extends BaseToolbarActivity implements View.OnClickListener
{

    /**
     * Directory path passed to CommonUtils.createDirectory before a new head picture is applied.
     */
    private final String picturePathKey = Constans.headPicturePath;
    /**
     * Also used by handleViewClick to map a tapped delete view back to its row position.
     */
    ListViewCompat phoneList;
    /**
     * Holds the editable rows; saveContactInfo reads the numbers from here, not from the contact
     * object.
     */
    PhoneListAdapter phoneAdapter;
    private ImageView headImage;  //定义全局的头像变量
    TextView memoView;
    private ProgressDialog progressDialog;
    /**
     * Read once when the activity is constructed; the 990 branch with data re-reads the id instead
     * of using this field.
     */
    private String myContactId = Api.getApiAuth().getMyContactInfo().getId();

    /**
     * Assigned only in onCreateOptionsMenu, and showSaveMenu and onSaveResult dereference it, so
     * they rely on the menu having been created.
     */
    private MenuItem saveMenuItem;

    /**
     * One shared instance serves both add controls set up in onCreate.
     */
    View.OnClickListener addClickListener = new AddPhoneClickListener(this);
    private View.OnClickListener memoClickListener = view -> onMemoClicked(view);
    private View.OnClickListener headClickListener = view -> onHeadClicked(view);


    private
    void saveContactInfo()
    {
        phoneList.clearFocus();
        List<PhoneNumberInfoItem> list = phoneAdapter.getPhoneItems();
        List<ContactInfo.PhoneNumberInfo> phoneNumbers = new ArrayList<>();
        // Any row with an empty number aborts the whole save with a toast, before the spinner or
        // request. For example, rows "123" and "" send nothing. With no rows the loop is skipped
        // and an empty list is sent.
        if (list.size() > 0)
        {
            for (PhoneNumberInfoItem item : list)
            {
                ContactInfo.PhoneNumberInfo phoenNumInfo = item.getPhoenNumInfo();
                if ("".equals(phoenNumInfo.getNumber()))
                {
                    ToastUtils.showShort(R.string.select_right_contact);
                    return;
                }
                // Every number is sent with an empty id, whether it was loaded with the contact or
                // newly added.
                phoenNumInfo.setId("");
                phoneNumbers.add(phoenNumInfo);
            }
        }

        ContactInfo myContactInfo = Api.getApiAuth().getMyContactInfo();
        // The adapter's list replaces the contact's numbers outright, so deleted rows are simply
        // absent from what is sent.
        myContactInfo.setPhoneNumbers(phoneNumbers);

        // A new non-cancelable dialog is made per save; onSaveResult dismisses whatever this field
        // holds.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.main_personal_info_modify_processing));
        progressDialog.show();
        //通过服务器进行保存
        ServerApi.getInstance().updateContact(myContactInfo, (response, result) -> onSaveResult(myContactInfo, response, result));
    }

    /**
     * Only reloads the memo text after the memo screen returns; a null memo shows as "", and any
     * result other than RESULT_OK leaves the text as it was.
     */
    private
    void initToolbar(int resultCode)
    {

        if (resultCode == RESULT_OK)
        {
            memoView.setText(Api.getApiAuth().getMyContactInfo().getMemo() == null ? "" : Api.getApiAuth().getMyContactInfo().getMemo());
        }

    }

    /**
     * Every edit path (add, delete, type change) calls this, so the save item appears once
     * something has changed.
     */
    public
    void showSaveMenu()
    {
        saveMenuItem.setVisible(true);
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 250 is handled as a phone-type choice, 990 is the picture screen from
        // onHeadClicked, and 666 is the memo screen from onMemoClicked; other codes are ignored.
        switch (requestCode)
        {
        case 250:
             onPhoneTypeResult(resultCode, data);
            break;
             case 990:
                 // Without result data, the current picture is reloaded from the stored URL for
                 // myContactId.
                 if (data == null)
                 {
                     DrawableHelper.loadRoundedCornerImage(headImage, Api.getApiContacts().getHeadPicUrl(myContactId), 0L, R.drawable.head_picture_look, 5);
                 }
                 else
                 {
                     CommonUtils.createDirectory(picturePathKey);
                     String headUrl = data.getStringExtra("headUrl");
                     System.out.println("图片上传成功后，返回到PersonalInfoActivity中的headUrl——---"+headUrl);

                     // Only a non-empty headUrl is stored for this contact and displayed; an empty
                     // or missing one leaves the image unchanged.
                     if (headUrl != null && !"".equals(headUrl))
                     {
                         System.out.println("headUrl is1111111 --"+headUrl);
                         String mMyContactId = Api.getApiAuth().getMyContactInfo().getId();
                         Api.getApiContacts().setHeadPictureUrl(mMyContactId, headUrl);
                         DrawableHelper.loadRoundedCornerImage(headImage, Api.getApiContacts().getHeadPicUrl(mMyContactId), 0L, R.drawable.head_picture_look, 5);
                     }
                 }
                 break;
             case 666:
                 initToolbar(resultCode);
                 break;
        }
}

    @Override
    public
    void onClick(View v)
    {
        // Does no work itself: it builds a join point from the static onClickPart and passes this,
        // the view and that join point to AopClickAspect, first to beforePoint and then wrapped in
        // a closure to onViewClicked. handleViewClick takes the same three values.
        JoinPoint jp = Factory.makeJP(onClickPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(jp);
        AopClickAspect.aspectOf().onViewClicked(new PersonalInfoClickClosure(new Object[]{
                this, v, jp
        }).linkClosureAndJoinPoint(0x11010));
    }

    @Override
    protected
    void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setTitleRes(R.string.personal_info);
        phoneList = (ListViewCompat) findViewById(R.id.phone_list);
        TextView view = (TextView) findViewById(R.id.personal_info_name);
        headImage = (ImageView) findViewById(R.id.iv_photo);
        // The name is trimmed only when present; otherwise the layout's own text stays.
        if (Api.getApiAuth().getMyContactInfo().displayName != null)
        {
            view.setText(Api.getApiAuth().getMyContactInfo().displayName.trim());
        }
        Log.d(PersonalInfoActivity.class.getName(), "Api.getApiAuth().getMyContactInfo().getId()  " + Api.getApiAuth().getMyContactInfo().getId());
        headImage.setOnClickListener(headClickListener);
        phoneAdapter = new PhoneListAdapter(this);
        // The adapter is seeded with the contact's current numbers.
        phoneAdapter.addPhoneNumbers(Api.getApiAuth().getMyContactInfo().getPhoneNumbers());
        memoView = (TextView) findViewById(R.id.personal_info_memo);
        memoView.setText(Api.getApiAuth().getMyContactInfo().getMemo() != null ? Api.getApiAuth().getMyContactInfo().getMemo() : "");
        memoView.setOnClickListener(memoClickListener);
        // The memo row starts hidden, even though its text and click listener are set just above.
        memoView.setVisibility(View.GONE);
        phoneList.setAdapter(phoneAdapter);
        // Jumps to the first row only when the list has one.
        if(phoneList.getCount() > 0)
        {
            phoneList.setSelection(0);
        }
        findViewById(R.id.personal_info_phone_add).setOnClickListener(addClickListener);
        findViewById(R.id.personal_info_add_btn).setOnClickListener(addClickListener);
        // Loads the head picture for myContactId, with head_picture_look as the placeholder.
        DrawableHelper.loadRoundedCornerImage(headImage, Api.getApiContacts().getHeadPicUrl(myContactId), 0L, R.drawable.head_picture_look, 5);
    }

    @Override
    public
    boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.auth_menu_personal_info_activity, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        return true;
    }

    @Override
    public
    boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save)
        {
            // The super call below still runs for every item, including save.
            saveContactInfo();

        }

        return super.onOptionsItemSelected(item);
    }

    private
    void onSaveResult(ContactInfo contactInfo, Response response, NiuxinResultInfo result)
    {
        // A null result means no usable reply and is shown as a network failure. Status code 0 is
        // success. Any other code shows a failure toast and leaves the save item visible for
        // another attempt.
        progressDialog.dismiss();
        if (result == null)
        {
            ToastUtils.showShort(R.string.toast_connect_fail_by_network);
        }
        else if(0 == result.getStatus().code )
        {
            ToastUtils.showShort(R.string.save_sucess);
            // Refreshes using the contact that was just sent, numbers included.
            Api.getApiAuth().refreshMyContactInfo(contactInfo);
            List<ContactInfo.PhoneNumberInfo> phoneList = contactInfo.getPhoneNumbers();
            String number = "";
            boolean sender = false ;
            // Sets sender if any number equals the stored default. If none match, the last number
            // in the list becomes the new default. For example, with numbers A, B and default C, B
            // is stored; with default A, nothing changes. An empty list leaves number as "", and
            // "" is stored.
            if (phoneList != null && phoneList.size() > 0)
            {
                for (ContactInfo.PhoneNumberInfo phoneInfo : phoneList)
                {
                    number = phoneInfo.getNumber();

                    if (number.equals(com.taltanix.auth.feature.contact.DefaultNumberStore.getDefaultNumber()))
                    {
                        sender = true;
                    }
                }
            }
            if (!sender)com.taltanix.auth.feature.contact.DefaultNumberStore.saveDefaultNumber(number);

                // Hidden until the next edit calls showSaveMenu.
                saveMenuItem.setVisible(false);

        }
        else
        {
            ToastUtils.showShort(R.string.save_failed);
        }

    }

    private
    void onMemoClicked(View v)
    {

        // Starts the memo screen with request 666, which onActivityResult routes to initToolbar.
        if (R.id.personal_info_memo == v.getId())
        {
            startActivityForResult(new Intent(getBaseContext(), PersonalMemoActivity.class), 666);
        }
    }

    private
    void onHeadClicked(View v)
    {
        // Request 990's reply is handled in onActivityResult, which updates headImage.
        Router.startPictureActivity(activity, 990);
    }

    private
    void onPhoneTypeResult(int resultCode, Intent data)
    {
        // Only RESULT_OK is handled, and its extras must then carry "itemPosition" and
        // "phoneNumType". A missing position reads as 0, the first row. A null type, or one equal
        // to the row's current type, changes nothing; a different type updates the row and shows
        // the save item.
        switch (resultCode)
        {
            case RESULT_OK:
                Bundle bundle = data.getExtras();

                assert bundle != null;
                int itemPosition = bundle.getInt("itemPosition");
                String phoneNumType = bundle.getString("phoneNumType");
                PhoneNumberInfoItem item = (PhoneNumberInfoItem)phoneAdapter.getItem(itemPosition);
                if(phoneNumType != null && !phoneNumType.equals(item.getPhoenNumInfo().getType()))
                {
                    showSaveMenu();
                    phoneAdapter.setPhoneType(itemPosition, phoneNumType);
                }
                break;
        }
    }

    /**
     * Static join point describing onClick; the static initializer builds it before any click, and
     * onClick needs it non-null.
     */
    private static JoinPoint.StaticPart onClickPart;

    private static
    void initJoinPoints()
    {
        Factory factory = new Factory("SourceFile", com.taltanix.auth.ui.PersonalInfoActivity.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.PersonalInfoActivity", "android.view.View", "v", "", "void"), 296);
    }

    static final
    void handleViewClick(PersonalInfoActivity personalInfoActivity, View v, JoinPoint jp)
    {

        // Only views with id holder delete a row. A position of -1 means the view is not in the
        // list and is ignored. Every click is logged, whether or not it acted.
        if (v.getId() == R.id.holder)
        {
            // 删除电话
            int index = personalInfoActivity.phoneList.getPositionForView(v);
            if (index != - 1)
            {
                personalInfoActivity.phoneAdapter.removePhoneItem(index);
                personalInfoActivity.phoneAdapter.notifyDataSetChanged();
                personalInfoActivity.showSaveMenu();
            }
        }
        Log.e(PersonalInfoActivity.class.getName(), "onClick v=" + v);
    }

    static{
        // Runs at class load so onClickPart is ready before the first click.
        initJoinPoints();

    }
}
