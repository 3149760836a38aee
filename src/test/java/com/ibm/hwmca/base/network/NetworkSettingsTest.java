package com.ibm.hwmca.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.hwmca.fw.network.NetworkSettingsChangedEvent;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEventListener;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;

public class NetworkSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void settingsAreSavedReadBackAndHeardByListeners() throws Exception {
        NetworkInfo info = new NetworkInfo();
        info.setComputerName("hmc1");
        info.setDomainName("example.com");
        info.setDNSEnabled(true);
        File file = new File(tmp.getRoot(), "NetworkInfo.properties");
        info.writePropertiesFile(file.getPath());
        String written = new String(Files.readAllBytes(file.toPath()));
        assertTrue(written, written.contains("HOSTNAME=\"hmc1\"") && written.contains("DNS_ENABLED=\"true\""));

        Files.write(file.toPath(), "HOSTNAME=hmc1\nDOMAIN=example.com\nDNS_ENABLED=true\n".getBytes());
        NetworkInfo reread = new NetworkInfo();
        reread.loadFromPropertiesFile(file.getPath());
        assertEquals("hmc1", reread.getComputerName());
        assertEquals("example.com", reread.getDomainName());
        assertTrue(reread.isDNSEnabled());

        File ifFile = tmp.newFile("eth0.properties");
        Files.write(ifFile.toPath(), "IFNAME=eth0\nIP_ADDR=10.1.2.3\nMAC_ADDR=00:11:22:33:44:55\nIPV6_ADDR_0=fe80::1\n".getBytes());
        NetworkInterfaceInformation netif = new NetworkInterfaceInformation();
        netif.loadFromPropertiesFile(ifFile.getPath());

        final List heard = new ArrayList();
        NetworkSettingsChangedManager manager = NetworkSettingsChangedManager.getNetworkSettingsChangedManager();
        NetworkSettingsChangedEventListener listener = new NetworkSettingsChangedEventListener() {
            public void networkSettingsChanged(NetworkSettingsChangedEvent event) {
                NetworkInterfaceInformation item = (NetworkInterfaceInformation) event.getNetworkInterfaceInformation().get(0);
                heard.add(event.getNetworkInfo().getComputerName() + " " + item.getIfname() + " " + item.getIpAddr()
                    + " " + item.getIPv6Addresses());
            }
        };
        manager.addNetworkSettingsChangedEventListener(listener);
        List netifs = Collections.singletonList(netif);
        manager.notify(new NetworkSettingsChangedEvent(manager, reread, netifs, NetworkSettings.determineVisibleLans(netifs)));
        manager.removeNetworkSettingsChangedEventListener(listener);
        assertEquals("[hmc1 eth0 10.1.2.3 [fe80::1]]", heard.toString());
    }

    @Test
    public void writtenSettingsLoadBackWithoutQuotes() throws Exception {
        NetworkInfo info = new NetworkInfo();
        info.setComputerName("hmc1");
        info.setDNSEnabled(true);
        File file = new File(tmp.getRoot(), "NetworkInfo.properties");
        info.writePropertiesFile(file.getPath());
        NetworkInfo reread = new NetworkInfo();
        reread.loadFromPropertiesFile(file.getPath());
        assertEquals("hmc1", reread.getComputerName());
        assertTrue(reread.isDNSEnabled());
    }

    @Test(expected = IOException.class)
    public void aFailedWriteIsReported() throws Exception {
        new NetworkInfo().writePropertiesFile(new File(tmp.getRoot(), "missing/NetworkInfo.properties").getPath());
    }
}
