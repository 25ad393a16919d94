/*
 * Empty sentinel type; ChannelBaseAdapter draws any entry that is its shared instance as the empty
 * view.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

public final class EmptyMarker {}
