package com.ixvevik.kztapp.bean.result.user;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo {
    @Generated(hash = 2003973877)
    public UserInfo(Long id, String userName, String realName,
            Integer userType, String phone, Integer idCardType,
            String idCardNumber, String password, String businessLogo,
            String businessName, Integer businessType, String usCi,
            String businessRegisteredAddress, String businessLicense,
            String rpName, Integer rpType, String rpCode, String rpPhone,
            String bgToken, Integer realStatus, UserDetailDTO userDetail,
            UserOrgDetailDTO userOrgDetail, OrgDetailDTO orgDetail) {
        this.id = id;
        this.userName = userName;
        this.realName = realName;
        this.userType = userType;
        this.phone = phone;
        this.idCardType = idCardType;
        this.idCardNumber = idCardNumber;
        this.password = password;
        this.businessLogo = businessLogo;
        this.businessName = businessName;
        this.businessType = businessType;
        this.usCi = usCi;
        this.businessRegisteredAddress = businessRegisteredAddress;
        this.businessLicense = businessLicense;
        this.rpName = rpName;
        this.rpType = rpType;
        this.rpCode = rpCode;
        this.rpPhone = rpPhone;
        this.bgToken = bgToken;
        this.realStatus = realStatus;
        this.userDetail = userDetail;
        this.userOrgDetail = userOrgDetail;
        this.orgDetail = orgDetail;
    }
    @Generated(hash = 1279772520)
    public UserInfo() {
    }
    @Id
    private Long id;//用户ID
    private String userName;//用户名
    private String realName;//真实名称
    private Integer userType;//用户类型
    private String phone;//手机号
    private Integer idCardType;//证件类型
    private String idCardNumber;//证件号码
    private String password;//用户登录密码
    private String businessLogo;
    private String businessName;//单位全称
    private Integer businessType;
    private String usCi;//统一社会信用码
    private String businessRegisteredAddress;//注册地址
    private String businessLicense;//营业执照
    private String rpName;//法人名称
    private Integer rpType;
    private String rpCode;
    private String rpPhone;//法人电话
    private String bgToken;//后台token
    private Integer realStatus;//是否实名认证 0认证 1未认证
    @Convert(converter = UserDetailDTOConvert.class, columnType = String.class)
    private UserDetailDTO userDetail;
    @Convert(converter = UserOrgDetailDTOConvert.class, columnType = String.class)
    private UserOrgDetailDTO userOrgDetail;
    @Convert(converter = OrgDetailDTOConvert.class, columnType = String.class)
    private OrgDetailDTO orgDetail;
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getRealName() {
        return this.realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public Integer getUserType() {
        return this.userType;
    }
    public void setUserType(Integer userType) {
        this.userType = userType;
    }
    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public Integer getIdCardType() {
        return this.idCardType;
    }
    public void setIdCardType(Integer idCardType) {
        this.idCardType = idCardType;
    }
    public String getIdCardNumber() {
        return this.idCardNumber;
    }
    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
    public String getPassword() {
        return this.password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getBusinessLogo() {
        return this.businessLogo;
    }
    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }
    public String getBusinessName() {
        return this.businessName;
    }
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
    public Integer getBusinessType() {
        return this.businessType;
    }
    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
    public String getUsCi() {
        return this.usCi;
    }
    public void setUsCi(String usCi) {
        this.usCi = usCi;
    }
    public String getBusinessRegisteredAddress() {
        return this.businessRegisteredAddress;
    }
    public void setBusinessRegisteredAddress(String businessRegisteredAddress) {
        this.businessRegisteredAddress = businessRegisteredAddress;
    }
    public String getBusinessLicense() {
        return this.businessLicense;
    }
    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }
    public String getRpName() {
        return this.rpName;
    }
    public void setRpName(String rpName) {
        this.rpName = rpName;
    }
    public Integer getRpType() {
        return this.rpType;
    }
    public void setRpType(Integer rpType) {
        this.rpType = rpType;
    }
    public String getRpCode() {
        return this.rpCode;
    }
    public void setRpCode(String rpCode) {
        this.rpCode = rpCode;
    }
    public String getRpPhone() {
        return this.rpPhone;
    }
    public void setRpPhone(String rpPhone) {
        this.rpPhone = rpPhone;
    }
    public String getBgToken() {
        return this.bgToken;
    }
    public void setBgToken(String bgToken) {
        this.bgToken = bgToken;
    }
    public Integer getRealStatus() {
        return this.realStatus;
    }
    public void setRealStatus(Integer realStatus) {
        this.realStatus = realStatus;
    }
    public UserDetailDTO getUserDetail() {
        return this.userDetail;
    }
    public void setUserDetail(UserDetailDTO userDetail) {
        this.userDetail = userDetail;
    }
    public UserOrgDetailDTO getUserOrgDetail() {
        return this.userOrgDetail;
    }
    public void setUserOrgDetail(UserOrgDetailDTO userOrgDetail) {
        this.userOrgDetail = userOrgDetail;
    }
    public OrgDetailDTO getOrgDetail() {
        return this.orgDetail;
    }
    public void setOrgDetail(OrgDetailDTO orgDetail) {
        this.orgDetail = orgDetail;
    }
}
