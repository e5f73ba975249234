package com.nortenix.common.enums

enum class SystemMessageType {

    /**
     * ContactJoinedNorteNix is declared last, after all the group constants.
     */
    GroupCreated,
    GroupPictureChanged,
    GroupNameChanged,
    GroupMemberAdded,
    GroupMemberRemoved,
    GroupMemberLeft,
    ContactJoinedNorteNix
}
