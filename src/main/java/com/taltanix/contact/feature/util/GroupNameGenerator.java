/*
 * Builds a default group name by joining each member's display name with "、", ending with the
 * current user's own display name.
 */
package com.taltanix.contact.feature.util;

import com.taltanix.mpublic.router.api.Api;

import java.util.List;

public class GroupNameGenerator {

    public static String generateGroupName(List<String> members) {
        StringBuilder tempName = new StringBuilder();
        for (String contactId : members) {
            tempName.append(Api.getApiContacts().getContactById(contactId).displayName).append("、");
        }
        String myName = Api.getApiAuth().getMyContactInfo().getDisplayName();
        String groupName = tempName.append(myName).toString();
        // Names longer than 19 characters keep their first 16 characters plus "...", which gives
        // exactly 19. A 25-character join becomes 16 characters and "...", while a 19-character
        // name is kept as is.
        if (groupName.length() > 19) {
            groupName = groupName.substring(0, 16) + "...";
        }
        return groupName;

    }
}
