package com.pelnetro.bigapp.component.accomponentitemgovservice.contacts;

import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;

/**
 * The mode keys and codes (MODE_TYPE, MODE_TYPE_PERSONAL, MODE_TYPE_LEAGAL, MODE_TYPE_DEPT) are the search
 * component's: one set of values for both components.
 */
public class GovServiceConstants extends ContactsUrl {
}
