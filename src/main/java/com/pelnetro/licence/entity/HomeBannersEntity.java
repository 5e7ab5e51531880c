/*
 * Declares no fields or methods, so mapping JSON into it keeps nothing.
 */
package com.pelnetro.licence.entity;


public class HomeBannersEntity   {
}
