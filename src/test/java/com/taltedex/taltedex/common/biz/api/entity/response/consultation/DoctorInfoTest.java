/*
 * Builds a DoctorInfo holding one video, one consultation type and one consultation slot. It
 * writes the object with Java serialization into a byte array, reads it back, and checks one field
 * from each nested object. Any object reachable from the doctor that is not Serializable makes
 * writeObject throw NotSerializableException, and any field lost on the way makes its assertion
 * fail.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class DoctorInfoTest {

    /** A doctor with a video and consultations goes to the doctor details screen as a serializable extra, and back. */
    @Test
    public void aDoctorWithVideosAndConsultationsIsSerializedWhole() throws Exception {
        DoctorInfo.DoctorVideo video = new DoctorInfo.DoctorVideo();
        video.setTitle("Reading a BBT chart");
        AppointDoctorServiceInfo service = new AppointDoctorServiceInfo();
        service.setInviteType("VIDEO_CALL");
        service.setCount(2);
        AppointDetailsInfo slot = new AppointDetailsInfo();
        slot.setConsultationTime("2024-05-02 10:00");
        DoctorInfo doctor = new DoctorInfo();
        doctor.setName("Dr. Ada Lin");
        doctor.setDoctorVideos(Collections.singletonList(video));
        doctor.setConsulTypeInfos(new ArrayList<>(Collections.singletonList(service)));
        doctor.setConsultInfo(new ArrayList<>(Collections.singletonList(slot)));

        // The whole object graph goes into memory; no file or stream outside the test is used.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(doctor);
        }
        DoctorInfo back;
        // Reads from the same bytes just written, so the copy checked below is a new object built
        // by deserialization.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (DoctorInfo) in.readObject();
        }

        assertEquals("Dr. Ada Lin", back.getName());
        // Each list was given one element, so index 0 is the one that was set.
        assertEquals("Reading a BBT chart", back.getDoctorVideos().get(0).getTitle());
        assertEquals("VIDEO_CALL", back.getConsulTypeInfos().get(0).getInviteType());
        assertEquals("2024-05-02 10:00", back.getConsultInfo().get(0).getConsultationTime());
    }
}
