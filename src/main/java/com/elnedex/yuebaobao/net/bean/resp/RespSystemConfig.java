/*
 * Describes a system configuration response as a list of SysConfigEntity objects. Each entry
 * carries twenty separately typed configuration blocks: city list, chat room topics, emoji and
 * gift packages, red packets, withdrawal limits, upgrade, notice, splash screen, share links and
 * more. None of the classes has logic, and every field is public and mutable. A block that is
 * never set stays null, so each block must be null-checked before use. Gift-style items are
 * shared: package and emoji configs both hold lists of GiftInfoEntity, and several item types
 * carry an isSelect flag that is not part of the configuration values themselves.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.ArrayList;
import java.util.List;

public class RespSystemConfig {

    /**
     * A list, so one response can hold several entries. Nothing here merges them or picks one.
     */
    public List<SysConfigEntity> sysConfig;

    /**
     * Some field names differ from their type names: chatroomActivityInfo holds
     * ChatRoomActivityEntity and expressionInfo holds ChatRoomEmojiEntity. Keep this in mind when
     * matching fields to data keys.
     */
    public static class SysConfigEntity {

        public CityListInfoEntity cityListInfo;
        public ChatRoomActivityEntity chatroomActivityInfo;
        public InviteUserInfoBean inviteUserInfo;
        public ChatRoomEmojiEntity expressionInfo;
        public PackageInfoEntity packageInfo;
        public RedPackageConfigInfoEntity redPackageConfigInfo;
        public ScorePackageInfoEntity scorePackageInfo;
        public SensitiveWordInfoEntity sensitiveWordInfo;
        public SystemRedPackageInfoEntity systemRedPackageInfo;
        public WithdrawInfoEntity withdrawInfo;
        public AuthorityMinLevelInfoEntity authorityMinLevelInfo;
        public AndroidFilterEntity androidFilter;

        public AndroidUpgradeEntity androidUpgrade;

        public NoticeEntity notice;
        public SplashScreenInfoEntity splashScreenInfo;
        public ShareUserInfoBean shareUserInfo;
        public ShareSkillInfoBean shareSkillInfo;
        public OneYuanInfoBean oneYuanInfo;
        public AssistantInfoEntity assistantInfo;
        public OrderPushInfoBean orderPushInfo;

        public static class CityListInfoEntity {
            /**
             * Kept as a String, so any version comparison is textual unless the caller parses it.
             */
            public String cityListVersion;
        }

        public static class InviteUserInfoBean {
            public String inviteUserState;
        }

        public static class WithdrawInfoEntity {
            /**
             * 最小提现金额
             */
            public int withdrawMin;
        }

        public static class AuthorityMinLevelInfoEntity {
            /**
             * 权限配置
             */
            public String authorityMinLevel;
        }


        public static class AndroidFilterEntity {
            /**
             * These underscore names stay exactly as written, so a mapper that goes by field name
             * expects these exact keys.
             */
            public String android_meizu;
            public String android_oppo;
        }

        public static class SensitiveWordInfoEntity {
            public String sensitiveWordVersion;
        }

        public static class NoticeEntity {
            /**
             * 公告id
             */
            public String id;
            /**
             * 公告内容
             */
            public String content;
            /**
             * 公告标题
             */
            public String title;
            /**
             * 公告开始时间
             */
            public long startTime;
            /**
             * 公告结束时间
             */
            public long endTime;
            /**
             * 公告类型
             */
            public String category;
        }

        public static class AndroidUpgradeEntity {
            /**
             * 安卓版本号
             */
            public String androidVersion;
            /**
             *  是否强制更新
             */
            public String isUpgradeMandatory;
            /**
             *  升级主题
             */
            public String title;
            /**
             *  升级内容
             */
            public String description;
            /**
             *  升级地址
             */
            public String upgradeUrl;
        }

        public static class PackageInfoEntity {

            public List<PackageConfigEntity> packageConfig;
        }

        public static class PackageConfigEntity {
            public String typeName;
            public String isEverywhere;

            public String typeIcon;

            /**
             * Holds the same GiftInfoEntity type that EmojiInfoConfigEntity uses.
             */
            public List<GiftInfoEntity> giftInfo;

            /**
             * 选择的包别
             */
            public boolean isSelect;
        }

        public static class RedPackageConfigInfoEntity {
            public String redPackageConfig;
        }

        public static class ScorePackageInfoEntity {
            /**
             * Declared as ArrayList rather than List, unlike the other lists here, so any list
             * assigned to it must be an ArrayList.
             */
            public ArrayList<ScorePackageConfigEntity> scorePackageConfig;
        }

        public static class SystemRedPackageInfoEntity {
            public String systemRedPackage;
        }

        /**
         * 话题
         */
        public static class ChatRoomActivityEntity {
            public List<ChatRoomActiveItemEntity> chatroomActivityConfig;
        }

        public static class ChatRoomActiveItemEntity {
            /**
             * 图片地址,话题的图片地址
             */
            public String image;
            /**
             * 房间类型
             */
            public String roomType;
            /**
             * Kept next to roomType as a separate value. Nothing in this class links the two.
             */
            public String type;
            /**
             * URL地址
             */
            public String url;
        }

        public static class ChatRoomEmojiEntity {
            public List<EmojiInfoConfigEntity> expressionConfig;
        }

        public static class EmojiInfoConfigEntity {
            /**
             * 房间类型
             */
            public String roomType;
            public String typeName;
            /**
             * 图片地址
             */
            public String typeIcon;
            /**
             * Primitive boolean, false until set. It tracks selection for this emoji package.
             */
            public boolean isSelect;

            public String isEverywhere;

            public List<GiftInfoEntity> giftInfo;
            /**
             * Emoji entries reuse GiftInfoEntity, so gifts and expressions share one item shape
             * with the same fields.
             */
            public List<GiftInfoEntity> expressionInfo;
        }

        public static class GiftInfoEntity {
            /**
             * 名称
             */
            public String name;
            /**
             * id
             */
            public String id;
            /**
             * 所需等级
             */
            public int sendLevel;
            /**
             * 连发数量
             */
            public int continueCount;
            /**
             * 静态图
             */
            public String image;
            /**
             * 动画地址
             */
            public String animationUrl;
            /**
             * md5
             */
            public String animationMD5;
            /**
             * 动画名
             */
            public String animationName;
            /**
             * 是否是米币，人民币
             */
            public String isMoney;
            public int price;
            /**
             * 选择的gift
             */
            public boolean isSelect = false;
        }

        /**
         * Repeats GiftInfoEntity's price, name, image, animationUrl, animationMD5, animationName
         * and isSelect fields, but has no id, sendLevel, continueCount or isMoney.
         */
        public static class ScorePackageConfigEntity {

            /**
             * 分数
             */
            public int price;
            public String name;
            /**
             * 图片地址
             */
            public String image;
            /**
             * 动画地址
             */
            public String animationUrl;
            /**
             * md5
             */
            public String animationMD5;
            /**
             * 动画名
             */
            public String animationName;
            /**
             * 选择的gift
             */
            public boolean isSelect;

        }

        public static class OneYuanInfoBean {
            public String oneYuanUrl;
        }

        public static class SplashScreenInfoEntity {
            public long endTime;
            public String splashScreen;
            public long startTime;
        }

        /**
         * Suppresses the IDE inspection that would suggest narrower visibility, keeping this class
         * public.
         */
        @SuppressWarnings("WeakerAccess")
        public static class ShareUserInfoBean {
            public String shareUserUrl;
        }

        @SuppressWarnings("WeakerAccess")
        public static class ShareSkillInfoBean {
            public String shareSkillUrl;
        }

        public static class AssistantInfoEntity {
            /**
             * 用户的id
             */
            public String assistant;
        }

        public static class OrderPushInfoBean {
            public String orderPush;
        }

    }
}
