package net.drarevio.mobile.util;

/**
 * Plain int codes compared with ==. The values have gaps: 4, 5, 7.
 */
public interface DeviceType {
    int PHONE = 4;//手机
    int TABLET = 5;//平板
    int BOX = 7;//电视盒子
}
