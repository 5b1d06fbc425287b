/*
 * Holds the integer codes passed to JNILib requests: a target selector and a parameter id.
 * RemoteDeviceClient pairs one of each in every call, and the same parameter id can be sent under
 * different targets, as PARAM_NAME is with both TARGET_LOCAL and TARGET_REMOTE.
 */
package unnamed;

public class ProtocolCodes {

    // Request targets
    public static int TARGET_GLOBAL = 0;
    /**
     * RemoteDeviceClient uses this target for the remote-side name, user name and host name and
     * for end device profiles.
     */
    public static int TARGET_REMOTE = 1;
    public static int TARGET_2 = 2;
    /**
     * Used for the local-side name, user name, host name and the flag parameter.
     */
    public static int TARGET_LOCAL = 3;
    public static int TARGET_4 = 4;

    // Parameter ids
    public static int PARAM_NAME = 1;
    /**
     * Parameter ids 1 to 3 each select a name field and are read and written under both the local
     * and the remote target.
     */
    public static int PARAM_USER_NAME = 2;
    public static int PARAM_HOST_NAME = 3;
    /**
     * Carries the text "TRUE" or "FALSE" as written by setEnabled; isFlagSet compares it
     * case-insensitively.
     */
    public static int PARAM_FLAG = 4;
    public static int PARAM_5 = 5;
    public static int PARAM_6 = 6;
    public static int PARAM_19 = 19;
    public static int PARAM_20 = 20;
    public static int PARAM_21 = 21;
    public static int PARAM_22 = 22;
    public static int PARAM_23 = 23;
    public static int PARAM_24 = 24;
    public static int PARAM_25 = 25;
    public static int PARAM_26 = 26;
    public static int PARAM_27 = 27;
    public static int PARAM_33 = 33;
    public static int PARAM_34 = 34;
    public static int PARAM_35 = 35;
    public static int PARAM_36 = 36;
    public static int PARAM_37 = 37;
    public static int PARAM_38 = 38;
    public static int PARAM_39 = 39;
    public static int PARAM_40 = 40;
    public static int PARAM_41 = 41;
    public static int PARAM_42 = 42;
    public static int PARAM_43 = 43;
    public static int PARAM_44 = 44;
    public static int PARAM_45 = 45;
    public static int PARAM_46 = 46;
    public static int PARAM_47 = 47;
    public static int PARAM_48 = 48;
    public static int PARAM_49 = 49;
    /**
     * Sent with TARGET_GLOBAL, and the value is the password text itself.
     */
    public static int PARAM_ADMIN_PASSWORD = 65;
    public static int PARAM_66 = 66;
    public static int PARAM_67 = 67;
    public static int PARAM_68 = 68;
    public static int PARAM_69 = 69;
    public static int PARAM_64 = 64;
    /**
     * Read under TARGET_GLOBAL; only "true" in any letter case counts as enabled.
     */
    public static int PARAM_FEATURE_ENABLE = 70;
    public static int PARAM_71 = 71;
    public static int PARAM_72 = 72;
    public static int PARAM_73 = 73;
    public static int PARAM_74 = 74;
    public static int PARAM_75 = 75;
    public static int PARAM_80 = 80;
    public static int PARAM_81 = 81;
    public static int PARAM_82 = 82;
    public static int PARAM_83 = 83;
    public static int PARAM_84 = 84;
    public static int PARAM_85 = 85;
    public static int PARAM_86 = 86;
    public static int PARAM_87 = 87;
    /**
     * Its reply is a decimal string that getDeviceCount parses with Integer.parseInt.
     */
    public static int PARAM_DEVICE_COUNT = 88;
    /**
     * Fetched with index 0, and the reply is returned as a list of ParentalControlProfile objects.
     */
    public static int PARAM_ALL_PARENTAL_PROFILES = 89;
    /**
     * Unlike the all-profiles id, this one is sent with a caller-given index.
     */
    public static int PARAM_PARENTAL_PROFILES = 90;
    /**
     * One id serves adding, deleting and setting objects; the JNILib method chosen decides which
     * operation happens.
     */
    public static int PARAM_OBJECTS = 91;
    public static int PARAM_92 = 92;
    public static int PARAM_93 = 93;
    public static int PARAM_94 = 94;
    public static int PARAM_95 = 95;
    public static int PARAM_96 = 96;
    public static int PARAM_97 = 97;
    public static int PARAM_98 = 98;
    public static int PARAM_99 = 99;
    public static int PARAM_100 = 100;
    public static int PARAM_101 = 101;
    public static int PARAM_102 = 102;
    public static int PARAM_103 = 103;
    public static int PARAM_104 = 104;
    /**
     * The only object list read under TARGET_REMOTE.
     */
    public static int PARAM_END_DEVICE_PROFILES = 105;
    public static int PARAM_106 = 106;
    public static int PARAM_107 = 107;
    /**
     * Indexed parameter: the index picks the entry and the value is "TRUE" or "FALSE".
     */
    public static int PARAM_ENTRY_ENABLE = 108;
    public static int PARAM_109 = 109;
    public static int PARAM_110 = 110;


    /**
     * Declaration order here does not follow numeric order; ids are looked up by name, so order
     * carries no meaning.
     */
    public static int PARAM_122 = 122;
    public static int PARAM_123 = 123;
    public static int PARAM_112 = 112;
    public static int PARAM_113 = 113;
    public static int PARAM_114 = 114;
    public static int PARAM_115 = 115;
    public static int PARAM_116 = 116;
    public static int PARAM_117 = 117;
    public static int PARAM_128 = 128;
    public static int PARAM_129 = 129;
    public static int PARAM_130 = 130;
    public static int PARAM_131 = 131;
    public static int PARAM_132 = 132;
    public static int PARAM_133 = 133;
    public static int PARAM_134 = 134;
    public static int PARAM_135 = 135;
    public static int PARAM_136 = 136;
    public static int PARAM_137 = 137;
    public static int PARAM_138 = 138;
    public static int PARAM_160 = 160;
    public static int PARAM_161 = 161;
    public static int PARAM_162 = 162;
    public static int PARAM_163 = 163;
    public static int PARAM_164 = 164;
    public static int PARAM_165 = 165;
    public static int PARAM_166 = 166;
    public static int PARAM_167 = 167;
    public static int PARAM_168 = 168;
    public static int PARAM_169 = 169;
    public static int PARAM_170 = 170;
    public static int PARAM_171 = 171;
    public static int PARAM_176 = 176;
    public static int PARAM_177 = 177;
    public static int PARAM_178 = 178;
    public static int PARAM_179 = 179;
    public static int PARAM_180 = 180;
    public static int PARAM_181 = 181;
    /**
     * Holds the same value as PARAM_181, so either name sends an identical id.
     */
    public static int PARAM_181_SECOND = 181;
    public static int PARAM_182 = 182;
    public static int PARAM_183 = 183;
    public static int PARAM_145 = 145;
    public static int PARAM_146 = 146;
    public static int PARAM_147 = 147;
    public static int PARAM_148 = 148;
    public static int PARAM_149 = 149;
    public static int PARAM_150 = 150;

    
}
