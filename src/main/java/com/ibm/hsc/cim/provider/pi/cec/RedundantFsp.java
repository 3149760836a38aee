/*
 * Builds a redundant-FSP information bean for a managed system by asking the CEC object manager
 * for its redundant FSP data and copying that data, field by field, into client-side beans. The
 * constructor stores the manager and fetches its command helper. getRedundantFspInfoBean first
 * fills a top-level bean with capability, state and secondary-FSP values. For each FSP
 * configuration record in the response, it then adds a config entry and copies that entry's
 * network records. Network records are copied in one of two layouts, chosen by whether the version
 * of the command sent was 3, and the private helper wraps one extended IP address record in a new
 * bean.
 */
package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.ExtendedIPaddressBean;
import com.ibm.hsc.client.PIFspConfigInfoBean;
import com.ibm.hsc.client.PIFspNetworkCfgBean;
import com.ibm.hsc.client.PIRedundantFspInfoBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.ExtendedIPaddressInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspConfigInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspNetworkConfigInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspRedundantFspInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

public class RedundantFsp {
	
	/**
	 * Source of every value copied by getRedundantFspInfoBean; set once in the constructor.
	 */
	private OmCecMgr m_cecMgr = null;
	private FspCmdHelper mCmdHelper = null;
	public static final int NO_AUTH = 1; 
	
	/**
	 * The manager is dereferenced immediately to get its command helper, so a null manager fails
	 * here with a NullPointerException.
	 */
	public RedundantFsp(OmCecMgr cecMgr) {
		HMCLogger.log("Constrructor RedundantFsp");
		m_cecMgr = cecMgr;
		mCmdHelper = m_cecMgr.getCmdHelper();
	}

	/**Call into cec to get redundant FSP nfo.
	 * 
	 * @return redundant Fsp Info Data.
	 * @throws PIHscServerException
	 * 
	 */
	public PIRedundantFspInfoBean getRedundantFspInfoBean() throws PIHscServerException {
		FspRedundantFspInfo fspInfo;
		int i, j, fspCfgNum, nwCfgNum;

		// The result is used without a null check, and each intValue() call below fails with a
		// NullPointerException if its getter returns null.
		fspInfo = m_cecMgr.getRedundantFspInfo(true);
		
		// Create bean. Later, FSP config info will be added.
		PIRedundantFspInfoBean fspInfoBean = new PIRedundantFspInfoBean(
			fspInfo.getFirmwareCap(), // FirmwareCap
			fspInfo.getHardwareCap(), // HardwareCap
			fspInfo.getAllowSetRestrication(), // allowSetRestrication
			fspInfo.getEnable().intValue(),				// Enable
			fspInfo.getRestriction().intValue(),		// Restriction
			fspInfo.getReadiness().intValue(),			// Readiness
			fspInfo.getReason().intValue(),				// Reason
			fspInfo.getSecFspStatus().intValue(),		// SecFspStatus
			fspInfo.getSecFspState().intValue(),		// SecFspState
			fspInfo.getSecFspCodeLevel().intValue(),	// SecFspCodeLevel
			fspInfo.getSecFspEth0IpStr(),				// SecFspEth0IpStr
			fspInfo.getSecFspEth1IpStr()				// SecFspEth1IpStr
			);

		// Get how many FSP config data included in this command's response
		fspCfgNum = fspInfo.getDetailFspCfgNum();
		// A zero or negative count returns a bean holding only the top-level fields, with no
		// config entries added.
		if (fspCfgNum < 1) {
			// No FSP config data included in the response.
			// Return basic FSP info.
			return fspInfoBean;
		}
			
		// There are FSP config data returned in the response, get the PI container to store them
		PIFspConfigInfoBean fspCfgInfoBean = fspInfoBean.getFspConfigData();
			
			
			
		// Fill PI FSPConfigInfo  with data from response
		for (i = 0; i < fspCfgNum; i++) {
			// Get FSP config info i 

			FspConfigInfo fspCfgInfo = (FspConfigInfo)fspInfo.getFspCfg(i);

			// Add one FSP config data into PI bean
			fspCfgInfoBean.addFspConfig(
				fspCfgInfo.getFromOriginalCmdFlag().intValue(), // FromOriginalCmdFlag
				fspCfgInfo.getFspSide().intValue(),				// FspSide
				fspCfgInfo.getFspRole().intValue(),				// FspRole
				fspCfgInfo.getIpCapibility().intValue(),		// IpCapibility
				fspCfgInfo.getFruLocCode(),						// FruLocCode
				fspCfgInfo.getDevFirmwareLevel(),  			    // DevFirmwareLevel;				
				fspCfgInfo.getOfficialFirmwareLevel()); 		// OfficialFirmwareLevel;

			// Counted per FSP config record, so each config entry i can carry a different number
			// of network records.
			nwCfgNum = fspCfgInfo.getNetworkCfgRecNum();
			
			// With no network records, config entry i stays in the bean without any network data.
			if (nwCfgNum < 1) {
				// No network configuration data included in the response.
			}
			else {
				// Fill PI NWConfigInfo with data from response
				HMCLogger.log("nwCfgNum:" + nwCfgNum);
				for (j = 0; j < nwCfgNum; j++) {
					// Get network configuration info j   
					FspNetworkConfigInfo nwCfg = fspCfgInfo.getNetworkCfgInfo(j);
					// A null record is logged and skipped, but j still advances; with three
					// records and the second null, only records 0 and 2 are copied.
					HMCLogger.log("nwCfg:" + nwCfg);
					// Version 3 stores each record in a flat numeric layout, with addresses
					// widened to long; any other version stores it field by field through the
					// extended network bean.
					if(nwCfg != null && fspInfo.getVersionOfCommandSent() == 3){
						HMCLogger.log("interfaceNum:" + nwCfg.getInterfaceNumber());
						HMCLogger.log("defIpFlag:" + nwCfg.getDefaultIpFlag());
						HMCLogger.log("ipAddr:" + nwCfg.getIpAddress());
						HMCLogger.log("subnetmask:" + nwCfg.getSubnetMask());
						HMCLogger.log("gateway:" + nwCfg.getGateway());
						HMCLogger.log("broadcaseAddr:" + nwCfg.getBroadcastAddress());
						HMCLogger.log("pri DNS:" + nwCfg.getPrimaryNameServer());
						HMCLogger.log("sec DNS:" + nwCfg.getSecondaryNameServer());
						HMCLogger.log("ter DNS:" + nwCfg.getTertiaryNameServer());
						HMCLogger.log("host:" + nwCfg.getHostName());
						HMCLogger.log("DomainName:" + nwCfg.getDomainName());
						// Add one configuration info into PI bean
						HMCLogger.log("fspCfgInfoBean:" + fspCfgInfoBean);
						// The trailing i links this record to the config entry added in the same
						// iteration of the outer loop.
						fspCfgInfoBean.addNetWorkData(nwCfg.getInterfaceNumber().intValue(), 
							nwCfg.getIpConfigType().intValue(),
							nwCfg.getDefaultIpFlag().intValue(),
							nwCfg.getIpAddress().longValue(),
							nwCfg.getSubnetMask().longValue(),
							nwCfg.getGateway().longValue(),
							nwCfg.getBroadcastAddress().longValue(),
							nwCfg.getPrimaryNameServer().longValue(),
							nwCfg.getSecondaryNameServer().longValue(),
							nwCfg.getTertiaryNameServer().longValue(),
							nwCfg.getHostName(),
							nwCfg.getDomainName(),
							i);
					}else if(nwCfg != null){
						HMCLogger.log("getRedundentFspInfoV4 networkInfo");
						// Fetches the network container for config entry i, which the setters
						// below fill.
						PIFspNetworkCfgBean nwBean = fspCfgInfoBean.getNetworkData(i);
						// The size is read once, before any setter runs, so every field of this
						// record lands in the same new slot; if two records are already stored,
						// cnt is 2 and all setters write slot 2.
						int cnt = nwBean.size();
						HMCLogger.log("InterfaceNumber = " + nwCfg.getInterfaceNumber());
						HMCLogger.log("NetworkInterfaceLinkStatus = " + nwCfg.getNetworkInterfaceLinkStatus());
						HMCLogger.log("SupportedNetworkStatus = " + nwCfg.getSupportedNetworkStacks());
						HMCLogger.log("EnabledNetworkStacks = " + nwCfg.getEnabledNetworkStacks());
						HMCLogger.log("IPv4DHCPPolicy = " +nwCfg.getIPv4DHCPPolicy());
						HMCLogger.log("IPv4AddressDftConfigFlag = " + nwCfg.getIPv4AddressDafaultConfigFlag());
						// Logging converts the IPv4 record through getIPaddressBean, and the
						// setter converts it again, so two separate beans are built; a null record
						// fails in either call.
						HMCLogger.log("IPv4Address = " + getIPaddressBean(nwCfg.getIPv4Address()));
						HMCLogger.log("BroadcastAddress = " + nwCfg.getBroadcastAddressInfo());
						HMCLogger.log("GatewayAddress = " + nwCfg.getGatewayAddress());
						HMCLogger.log("StatelessAutoConfigPolicy = " + nwCfg.getStatelessAutoconfigPolicy());
						HMCLogger.log("IPv6DHCPPolicy = " + nwCfg.getIPv6DHCPPolicy());
						HMCLogger.log("StatelessLinkLocalIPv6Address = " + getIPaddressBean(nwCfg.getStatelessLinkLocalIPv6Addr()));
						HMCLogger.log("StatefulDynamicIPv6Address = " + getIPaddressBean(nwCfg.getStatefulDynamicIPv6Addr()));

						nwBean.setFspInterfaceNumber(nwCfg.getInterfaceNumber(),cnt);
						nwBean.setNetworkInterfaceLinkStatus(nwCfg.getNetworkInterfaceLinkStatus(),cnt);
						nwBean.setSupportedNetworkStatus(nwCfg.getSupportedNetworkStacks(),cnt);
						nwBean.setEnabledNetworkStacks(nwCfg.getEnabledNetworkStacks(),cnt);
						nwBean.setIPv4DHCPPolicy(nwCfg.getIPv4DHCPPolicy(),cnt);
						nwBean.setIPv4AddressDftConfigFlag(nwCfg.getIPv4AddressDafaultConfigFlag(),cnt);
						nwBean.setIPv4Address(getIPaddressBean(nwCfg.getIPv4Address()),cnt);			
						nwBean.setBroadcastAddress(nwCfg.getBroadcastAddressInfo(),cnt);
						nwBean.setGatewayAddress(nwCfg.getGatewayAddress(),cnt);
						nwBean.setStatelessAutoConfigPolicy(nwCfg.getStatelessAutoconfigPolicy(),cnt);
						nwBean.setIPv6DHCPPolicy(nwCfg.getIPv6DHCPPolicy(),cnt);
						nwBean.setStatelessLinkLocalIPv6Address(getIPaddressBean(nwCfg.getStatelessLinkLocalIPv6Addr()),cnt);
						nwBean.setStatefulDynamicIPv6Address(getIPaddressBean(nwCfg.getStatefulDynamicIPv6Addr()),cnt);
						// When there are no stateless IPv6 addresses, this slot's stateless list
						// is never set.
						int recordCount = nwCfg.getStatelessIPv6AddressSize();
						if(recordCount!=0){
							// One bean receives every stateless record, in index order, and is
							// stored in the slot once after the loop.
							ExtendedIPaddressBean ipBean = new ExtendedIPaddressBean();
							for(int k = 0;k < recordCount;k++){
								ExtendedIPaddressInfo info = nwCfg.getStatelessIPv6Address(k);
								HMCLogger.log("StatelessIPv6Address [" + k + "] = " + getIPaddressBean(info));
								ipBean.setExtendedIPaddressInfo(info.getAddressConfigType(), info.getPrefixLength(), info.getIPAddress());
							}
							nwBean.setStatelessIPv6Address(ipBean,cnt);
						}
						// The stateful IPv6 list follows the same rule: one bean per slot, and
						// nothing is set when the count is zero.
						recordCount = nwCfg.getStatefulIPV6AddressSize();
						if(recordCount!=0){
							ExtendedIPaddressBean ipBean = new ExtendedIPaddressBean();
							for(int k = 0;k < recordCount;k++){
								ExtendedIPaddressInfo info = nwCfg.getStatefulIPV6Address(k);
								HMCLogger.log("StatefulIPv6Address [" + k + "] = " + getIPaddressBean(info));
								ipBean.setExtendedIPaddressInfo(info.getAddressConfigType(), info.getPrefixLength(), info.getIPAddress());
							}
							nwBean.setStatefulIPv6Address(ipBean,cnt);
						}
						HMCLogger.log("PrimaryDNSServer = " + nwCfg.getPrimaryDNSServer());
						HMCLogger.log("SecondaryDNSServer = " + nwCfg.getSecondaryDNSServer());
						HMCLogger.log("TertiaryDNSServer = " + nwCfg.getTertiaryDNSServer());
						HMCLogger.log("HostName = " + nwCfg.getHostName());
						HMCLogger.log("DomainName = " + nwCfg.getDomainName());
						// DNS servers, host name and domain name go to the same slot cnt as the
						// fields above, which completes this record.
						nwBean.setPrimaryDNSServer(nwCfg.getPrimaryDNSServer(),cnt);
						nwBean.setSecondaryDNSServer(nwCfg.getSecondaryDNSServer(),cnt);
						nwBean.setTertiaryDNSServer(nwCfg.getTertiaryDNSServer(),cnt);
						nwBean.setHostName(nwCfg.getHostName(),cnt);
						nwBean.setDomainName(nwCfg.getDomainName(),cnt);
					}
				}  // for network configuration
			}  // if network configuration data exist
		} // for one FSP config data
		// Returns the bean with all its config entries and network data attached.
		return fspInfoBean;
	}

	/**
	 * Copies the config type, prefix length and address into a new bean, so callers never share
	 * one bean between slots; a null record throws a NullPointerException.
	 */
	private ExtendedIPaddressBean getIPaddressBean(ExtendedIPaddressInfo info){
		ExtendedIPaddressBean ipBean = new ExtendedIPaddressBean();
		ipBean.setExtendedIPaddressInfo(info.getAddressConfigType(), info.getPrefixLength(), info.getIPAddress());
		return ipBean;
	}
}
