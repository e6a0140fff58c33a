/*
 * Supplies a wheel with service names, one item per ServiceListEntity, and reports a fixed maximum
 * length of 50. The list is stored by reference, so later changes to it change the counts and
 * names reported.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import com.elnedex.calendar.wheelview.WheelAdapter;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;

import java.util.List;

public class ServiceWheelAdapter implements WheelAdapter {
    private final List<RespRobberyOrder.ServiceListEntity> services;

    public ServiceWheelAdapter(List<RespRobberyOrder.ServiceListEntity> serviceList) {
        this.services = serviceList;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public Object getItem(int index) {
        // index must be within 0..size-1, or List.get throws IndexOutOfBoundsException.
        return services.get(index).serviceName;
    }

    @Override
    public int getMaxLength() {
        return 50;
    }
}
