/*
 * Member roles, with None for no role, declared in the order None, Member, Owner, Admin.
 */
package com.nortenix.common.enums

enum class RoleType {

    None,
    Member,
    Owner,
    Admin
}
