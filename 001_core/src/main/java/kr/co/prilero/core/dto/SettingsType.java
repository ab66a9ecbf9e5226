/*
 * Names the two file formats SettingsItem can read and write.
 */
package kr.co.prilero.core.dto;

public enum SettingsType { Properties, XML }
