<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>SystemConfigAction: success</title></head>
<body><h1>SystemConfigAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
