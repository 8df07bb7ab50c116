/*
 * Holds the signed-in user's profile, certification flag, wallet figures and bound card as the
 * server sent them. avatarUri is the only field with a setter, so a new head picture address can
 * be written into the stored copy in place.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The user and the wallet. Money in thousandths of a yuan; gender 0 female, 1 male.
 * Stored whole in the preferences ("user_info_obj"), so it stays Serializable through BaseBean.
 */
public class UserInfoResponse extends BaseBean {

    /**
     * The object is stored serialized and declares no serialVersionUID. Adding, removing or
     * retyping a field therefore changes the computed stream identifier, and a copy stored earlier
     * then fails to deserialize.
     */
    private boolean passCertification;
    private String nickName;
    private String realName;
    private String idCardNo;
    private int gender;
    private String phone;
    private String avatarUri;
    /**
     * Cash asset, freeze and withdraw fee are long thousandths, so 12500 reads as 12.5 yuan.
     */
    private long cashAsset;
    private long cashFreeze;
    private long withdrawFee;
    private String bankName;
    private String cardNo;
    private String bankLogo;
    private String levelName;
    private int countCard;
    private String superiorLevelName;
    private String superiorPhone;

    public boolean isPassCertification() {
        return passCertification;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public long getCashAsset() {
        return cashAsset;
    }

    public long getCashFreeze() {
        return cashFreeze;
    }

    public long getWithdrawFee() {
        return withdrawFee;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getCountCard() {
        return countCard;
    }

    public String getSuperiorLevelName() {
        return superiorLevelName;
    }

    public String getSuperiorPhone() {
        return superiorPhone;
    }
}
